package cn.torlador.idol.turntable;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import common.text.RetrofitHelper;
import app.idol.reward.TurnReward;
import app.reward.db.TurnRewardDaoMaster;
import app.reward.db.TurnRewardSession;
import app.turntable.DoubleRewardAction;
import app.turntable.RewardDialog;
import app.turntable.DrawChancesDialog;
import app.turntable.RewardVideoListener;
import app.turntable.TurntableScaleListener;
import app.util.KeyValueStore;
import app.util.PhotoPickIntent;
import app.util.SessionState;

import cn.torlador.greendao.gen.TurnRewardDao;
import cn.torlador.idol.R;
import cn.torlador.idol.common.view.VerticalScrollWhiteTextView;
import cn.torlador.idol.modules.login.LoginPathChooseActivity;

import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TurntableFragment extends Fragment {

    public Activity activity;
    public ObjectAnimator rotateAnimator;
    public ValueAnimator pulseAnimator;
    public Map<Integer, Float> angles = new LinkedHashMap();
    public final List<String> rewardTexts = new ArrayList();
    public HashMap viewCache;

    public static void showRewardVideoAd(TurntableFragment fragment, Function0 onRewarded, String eventValue, int defaultsMask) {
        // bit 2 of the mask selects the default event value
        if ((defaultsMask & 2) != 0) {
            eventValue = "VideoAd";
        }
        Activity hostActivity = fragment.activity;
        if (hostActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        RewardVideoListener.load(hostActivity, onRewarded, eventValue);
    }

    public static final Activity getHostActivity(TurntableFragment fragRef) {
        Activity act = fragRef.activity;
        if (act != null) {
            return act;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public static final void restartIdleSpin(TurntableFragment fragRef) {
        fragRef.startIdleSpin();
    }

    public final void cancelRotation() {
        ObjectAnimator currentAnim = this.rotateAnimator;
        if (currentAnim != null) {
            currentAnim.cancel();
        }
    }

    public final void showPendingChances() {
        int pendingCount = MMKV.defaultMMKV().getInt("MMKV_TURN_NEED_SHOW_CHANCE_COUNT", 0);

        if (pendingCount > 0) {
            MMKV.defaultMMKV().putInt("MMKV_TURN_NEED_SHOW_CHANCE_COUNT", 0);
            Activity hostActivity = this.activity;
            if (hostActivity != null) {
                new DrawChancesDialog(hostActivity, pendingCount, false, 4).show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        }
        refreshDrawButton();
    }

    public final void refreshDrawButton() {
        int chancesLeft = MMKV.defaultMMKV().getInt("MMKV_TURN_LEFT_COUNT", 0);

        TextView countLabel = (TextView) findCachedView(R.id.tv_count);
        Intrinsics.checkExpressionValueIsNotNull(countLabel, "tv_count");
        countLabel.setText(String.valueOf(chancesLeft));

        if (chancesLeft > 0) {
            ((ImageView) findCachedView(R.id.btn_truntable)).setImageResource(R.drawable.btn_turn_draw);
            ((ImageView) findCachedView(R.id.btn_truntable)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedBtn) {
                    if (SessionState.isLoggedIn()) {
                        Activity activityRef = TurntableFragment.getHostActivity(TurntableFragment.this);
                        if (activityRef != null) {
                            MobclickAgent.onEvent(activityRef, "PhoneDraw", "DrawClicked");
                        }

                        ImageView spinBtn = (ImageView) TurntableFragment.this.findCachedView(R.id.btn_truntable);
                        Intrinsics.checkExpressionValueIsNotNull(spinBtn, "btn_truntable");
                        spinBtn.setEnabled(false);
                        int chances = MMKV.defaultMMKV().getInt("MMKV_TURN_LEFT_COUNT", 0);
                        if (chances > 0) {
                            MMKV.defaultMMKV().putInt("MMKV_TURN_LEFT_COUNT", chances - 1);
                            TurntableFragment.this.refreshDrawButton();
                        }

                        int chosenWeeklyThisTime = MMKV.defaultMMKV().getInt("MMKV_WEEK_CHOOSE_COUNT", 0);

                        MMKV.defaultMMKV().putLong("MMKV_LAST_GET_DEBRIS_TIME", System.currentTimeMillis());

                        final TurnRewardDaoMaster.UpgradeHelper dbHelper = new TurnRewardDaoMaster.UpgradeHelper(TurntableFragment.this.getContext(), "idol_theme_db");
                        final TurnRewardSession dbSession = new TurnRewardDaoMaster(dbHelper.getWritableDatabase()).newSession();
                        Intrinsics.checkExpressionValueIsNotNull(dbSession, "daoSession");
                        final AbstractDao dao = dbSession.turnRewardDao;
                        QueryBuilder qb = dao.queryBuilder();
                        qb.where(TurnRewardDao.Properties.RewardId.eq(1));

                        final TurnReward huaweiReward = (TurnReward) qb.build().unique();
                        String msg = RetrofitHelper.builder("huaweiReward getCount=",huaweiReward,"huaweiReward").append(huaweiReward.remaining).toString();
                        int chooseChance=0;
                        if(huaweiReward.remaining<45) {
                            if (chosenWeeklyThisTime < 30) {
                                chooseChance = 2000;
                            } else if (chosenWeeklyThisTime < 60) {
                                chooseChance = 1000;
                            } else if (chosenWeeklyThisTime < 120) {
                                chooseChance = 500;
                            } else {
                                chooseChance = 0;
                            }
                        }

                        int huaweiChooseChance = chooseChance;


                        qb = dao.queryBuilder();
                        qb.where(TurnRewardDao.Properties.RewardId.eq(2));
                        final TurnReward ipadReward = (TurnReward) qb.build().unique();

                        String msg1 = RetrofitHelper.builder("ipadReward getCount=",ipadReward,"ipadReward").append(ipadReward.remaining).toString();
                        chooseChance=0;
                        if(ipadReward.remaining<45) {
                            if (chosenWeeklyThisTime < 30) {
                                chooseChance = 2000;
                            } else if (chosenWeeklyThisTime < 60) {
                                chooseChance = 1000;
                            } else if (chosenWeeklyThisTime < 120) {
                                chooseChance = 500;
                            } else {
                                chooseChance = 0;
                            }
                        }

                        int ipadChoose = chooseChance;

                        qb = dao.queryBuilder();
                        qb.where(TurnRewardDao.Properties.RewardId.eq(3));
                        final TurnReward xiaomiReward = (TurnReward) qb.build().unique();
                        String msg2 = RetrofitHelper.builder("xiaomiReward getCount=",xiaomiReward,"xiaomiReward").append(xiaomiReward.remaining).toString();
                        chooseChance=0;
                        if(xiaomiReward.remaining<45) {
                            if (chosenWeeklyThisTime < 30) {
                                chooseChance = 2000;
                            } else if (chosenWeeklyThisTime < 60) {
                                chooseChance = 1000;
                            } else if (chosenWeeklyThisTime < 120) {
                                chooseChance = 500;
                            } else {
                                chooseChance = 0;
                            }
                        }

                        int xiaomiChoose = chooseChance;

                        qb = dao.queryBuilder();
                        qb.where(TurnRewardDao.Properties.RewardId.eq(4));
                        final TurnReward yuan200Reward = (TurnReward) qb.build().unique();
                        String msg3 = RetrofitHelper.builder("yuan200Reward getCount=",yuan200Reward,"yuan200Reward").append(yuan200Reward.remaining).toString();
                        chooseChance=0;
                        if(yuan200Reward.remaining<45) {
                            if (chosenWeeklyThisTime < 30) {
                                chooseChance = 500;
                            } else if (chosenWeeklyThisTime < 60) {
                                chooseChance = 1000;
                            } else if (chosenWeeklyThisTime < 120) {
                                chooseChance = 2000;
                            } else {
                                chooseChance = 0;
                            }
                        }
                        int yuan200Choose = chooseChance;

                        qb = dao.queryBuilder();
                        qb.where(TurnRewardDao.Properties.RewardId.eq(5));
                        final TurnReward yuan20Reward = (TurnReward) qb.build().unique();
                        String msg4 = RetrofitHelper.builder("yuan20Reward getCount=",yuan20Reward,"yuan20Reward").append(yuan20Reward.remaining).toString();
                        chooseChance=0;
                        if(yuan20Reward.remaining<45) {
                            if (chosenWeeklyThisTime < 30) {
                                chooseChance = 500;
                            } else if (chosenWeeklyThisTime < 60) {
                                chooseChance = 1000;
                            } else if (chosenWeeklyThisTime < 120) {
                                chooseChance = 2000;
                            } else {
                                chooseChance = 0;
                            }
                        }

                        int yuan20Choose = chooseChance;

                        qb = dao.queryBuilder();
                        qb.where(TurnRewardDao.Properties.RewardId.eq(6));
                        final TurnReward yuan5Reward = (TurnReward) qb.build().unique();
                        String msg5 = RetrofitHelper.builder("yuan5Reward getCount=",yuan5Reward,"yuan5Reward").append(yuan5Reward.remaining).toString();
                        chooseChance=0;
                        if(yuan5Reward.remaining<45) {
                            if (chosenWeeklyThisTime < 30) {
                                chooseChance = 500;
                            } else if (chosenWeeklyThisTime < 60) {
                                chooseChance = 1000;
                            } else if (chosenWeeklyThisTime < 120) {
                                chooseChance = 2000;
                            } else {
                                chooseChance = 0;
                            }
                        }
                        int yuan5Choose = chooseChance;

                        qb = dao.queryBuilder();
                        qb.where(TurnRewardDao.Properties.RewardId.eq(7));
                        final TurnReward liuliang10Reward = (TurnReward) qb.build().unique();
                        String msg6 = RetrofitHelper.builder("liuliang10Reward getCount=",liuliang10Reward,"liuliang10Reward").append(liuliang10Reward.remaining).toString();
                        chooseChance = 0;
                        if(liuliang10Reward.remaining<45) {
                            if (chosenWeeklyThisTime < 30) {
                                chooseChance = 500;
                            } else if (chosenWeeklyThisTime < 60) {
                                chooseChance = 1000;
                            } else if (chosenWeeklyThisTime < 120) {
                                chooseChance = 2000;
                            } else {
                                chooseChance = 0;
                            }
                        }

                        int liuliang10Choose = chooseChance;

                        int thanksChoose = 0;
                        if (chosenWeeklyThisTime < 30) {
                            thanksChoose = 0;
                        } else if (chosenWeeklyThisTime < 60) {
                            thanksChoose = 1000;
                        } else if (chosenWeeklyThisTime < 120) {
                            thanksChoose = 2000;
                        } else {
                            thanksChoose = 10000;
                        }
                        MMKV.defaultMMKV().putInt("MMKV_WEEK_CHOOSE_COUNT",chosenWeeklyThisTime+1);

                        int totalRange = huaweiChooseChance + ipadChoose + xiaomiChoose + yuan200Choose + yuan20Choose + yuan5Choose + liuliang10Choose + thanksChoose;
                        int randomChoose = totalRange > 0 ? Random.Default.nextInt(totalRange) : 0;

                        int item = 0;
                        StringBuilder sb = RetrofitHelper.builder("chooseCountThisWeek=",chosenWeeklyThisTime," huaweiChooseChance=",huaweiChooseChance," ipadChoose=");
                        sb.append(ipadChoose).append(" xiaomiChoose=").append(xiaomiChoose).append(" yuan200Choose=").append(yuan200Choose).append(" yuan20Choose=").append(yuan20Choose);
                        sb.append(" yuan5Choose=").append(yuan5Choose).append(" liuliang10Choose=").append(liuliang10Choose).append(" thanksChoose=").append(thanksChoose);
                        sb.append(" randomChoose=").append(randomChoose).toString();
                        if (randomChoose < huaweiChooseChance) {
                            item = 1;
                            huaweiReward.remaining = huaweiReward.remaining + 1;
                            dao.update(huaweiReward);
                        } else if (randomChoose < huaweiChooseChance + ipadChoose) {
                            item = 2;
                            ipadReward.remaining = ipadReward.remaining + 1;
                            dao.update(ipadReward);
                        } else if (randomChoose < huaweiChooseChance + ipadChoose + xiaomiChoose) {
                            item = 3;
                            xiaomiReward.remaining = xiaomiReward.remaining + 1;
                            dao.update(xiaomiReward);
                        } else if (randomChoose < huaweiChooseChance + ipadChoose + xiaomiChoose + yuan200Choose) {
                            item = 4;
                            yuan200Reward.remaining = yuan200Reward.remaining + 1;
                            dao.update(yuan200Reward);
                        } else if (randomChoose < huaweiChooseChance + ipadChoose + xiaomiChoose + yuan200Choose + yuan20Choose) {
                            item = 5;
                            yuan20Reward.remaining = yuan20Reward.remaining + 1;
                            dao.update(yuan20Reward);
                        } else if (randomChoose < huaweiChooseChance + ipadChoose + xiaomiChoose + yuan200Choose + yuan20Choose + yuan5Choose) {
                            item = 6;
                            yuan5Reward.remaining = yuan5Reward.remaining + 1;
                            dao.update(yuan5Reward);
                        } else if (randomChoose < huaweiChooseChance + ipadChoose + xiaomiChoose + yuan200Choose + yuan20Choose + yuan5Choose + liuliang10Choose) {
                            item = 7;
                            liuliang10Reward.remaining = liuliang10Reward.remaining + 1;
                            dao.update(liuliang10Reward);
                        }
                        dbHelper.close();
                        TurntableFragment.this.spinTo(item);
                    } else {
                        Activity context = TurntableFragment.getHostActivity(TurntableFragment.this);
                        if (context == null) {
                            Intrinsics.checkNotNullParameter(null, "activity");
                            throw null;
                        }
                        context.startActivity(new PhotoPickIntent(context, LoginPathChooseActivity.class));
                    }
                }
            });
        } else {
            if (MMKV.defaultMMKV().getInt("MMKV_VIDEO_DRAWCOUNT_DAY_COUNT", 0) < AppConfig.INSTANCE.getConfigInt("video_draw_count", 10)
                    || !isToday(MMKV.defaultMMKV().getLong("MMKV_VIDEO_DRAWCOUNT_DAY_TIME", 0))) {
                ((ImageView) findCachedView(R.id.btn_truntable)).setImageResource(R.drawable.btn_turn_video);
                ((ImageView) findCachedView(R.id.btn_truntable)).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        if (SessionState.isLoggedIn()) {
                            final class VideoChanceAction extends Lambda<Unit> implements Function0<Unit> {
                                @Override
                                public Unit invoke() {
                                    Activity activity = TurntableFragment.getHostActivity(TurntableFragment.this);
                                    if (activity != null) {
                                        MobclickAgent.onEvent(activity, "PhoneDraw", "VideoClicked");
                                    }

                                    KeyValueStore kvStore = KeyValueStore.instance;

                                    int currentTurnLeftCount = MMKV.defaultMMKV().getInt("MMKV_TURN_LEFT_COUNT", 0);
                                    int currentTurnLeftCountDaysOfVideo = MMKV.defaultMMKV().getInt("MMKV_VIDEO_DRAWCOUNT_DAY_COUNT", 0);
                                    long currentTurnLeftCountDaysOfVideoTime =  MMKV.defaultMMKV().getLong("MMKV_VIDEO_DRAWCOUNT_DAY_TIME", 0);

                                    String msg = RetrofitHelper.builder("addVideoTurnChance todayCountLeft=",currentTurnLeftCount," videoTodayCount=",currentTurnLeftCountDaysOfVideo," lastGetVideoTime=").append(currentTurnLeftCountDaysOfVideoTime).toString();

                                    int freeChanceCount = 0;

                                    if (currentTurnLeftCountDaysOfVideoTime == 0L) {
                                        MMKV.defaultMMKV().putLong("MMKV_VIDEO_DRAWCOUNT_DAY_TIME", System.currentTimeMillis());
                                        MMKV.defaultMMKV().putInt("MMKV_VIDEO_DRAWCOUNT_DAY_COUNT",AppConfig.INSTANCE.getConfigInt("video_draw_chance",2));
                                        MMKV.defaultMMKV().putInt("MMKV_TURN_LEFT_COUNT", AppConfig.INSTANCE.getConfigInt("video_draw_chance",2)+currentTurnLeftCount);
                                        freeChanceCount = AppConfig.INSTANCE.getConfigInt("video_draw_chance",2);
                                    } else {
                                        long now = System.currentTimeMillis();

                                        Calendar calendar1 = Calendar.getInstance();
                                        Calendar calendar2 = Calendar.getInstance();
                                        Intrinsics.checkExpressionValueIsNotNull(calendar1, "calendar1");
                                        calendar1.setTimeInMillis(currentTurnLeftCountDaysOfVideoTime);
                                        Intrinsics.checkExpressionValueIsNotNull(calendar2, "calendar2");
                                        calendar2.setTimeInMillis(now);

                                        boolean sameDay = (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) &&
                                                (calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)) &&
                                                (calendar1.get(Calendar.DATE) == calendar2.get(Calendar.DATE));

                                        if (sameDay) {
                                            if (currentTurnLeftCountDaysOfVideo < AppConfig.INSTANCE.getConfigInt("video_draw_count", 10)) {
                                                MMKV.defaultMMKV().putInt("MMKV_VIDEO_DRAWCOUNT_DAY_COUNT", AppConfig.INSTANCE.getConfigInt("video_draw_chance", 2)+currentTurnLeftCountDaysOfVideo);
                                                MMKV.defaultMMKV().putInt("MMKV_TURN_LEFT_COUNT", AppConfig.INSTANCE.getConfigInt("video_draw_chance", 2)+currentTurnLeftCount);
                                                freeChanceCount = AppConfig.INSTANCE.getConfigInt("video_draw_chance", 2);

                                            }
                                        }else{
                                            MMKV.defaultMMKV().putLong("MMKV_VIDEO_DRAWCOUNT_DAY_TIME", System.currentTimeMillis());
                                            MMKV.defaultMMKV().putInt("MMKV_VIDEO_DRAWCOUNT_DAY_COUNT",AppConfig.INSTANCE.getConfigInt("video_draw_chance",2));
                                            MMKV.defaultMMKV().putInt("MMKV_TURN_LEFT_COUNT", AppConfig.INSTANCE.getConfigInt("video_draw_chance",2));
                                            freeChanceCount = AppConfig.INSTANCE.getConfigInt("video_draw_chance",2);
                                        }
                                    }
                                    new DrawChancesDialog(TurntableFragment.getHostActivity(TurntableFragment.this), freeChanceCount, false, 4).show();

                                    TurntableFragment.this.refreshDrawButton();
                                    return Unit.INSTANCE;
                                }

                                public VideoChanceAction() {
                                    super(0);
                                }
                            }
                            TurntableFragment.showRewardVideoAd(TurntableFragment.this, new VideoChanceAction(), null, 2);
                        } else {
                            Activity context = TurntableFragment.getHostActivity(TurntableFragment.this);
                            if (context == null) {
                                Intrinsics.checkNotNullParameter(null, "activity");
                                throw null;
                            }
                            context.startActivity(new PhotoPickIntent(context, LoginPathChooseActivity.class));
                        }
                    }
                });
            } else {
                ((ImageView) findCachedView(R.id.btn_truntable)).setImageResource(R.drawable.btn_turn_none);
                ((ImageView) findCachedView(R.id.btn_truntable)).setOnClickListener(EmptyClickListener.INSTANCE);
            }
        }
    }

    public final void startIdleSpin() {
        cancelRotation();
        rotateAnimator = ObjectAnimator.ofFloat((ImageView) findCachedView(R.id.iv_truntable), "rotation",  0.0f, 359.0f);
        ObjectAnimator idleAnim = this.rotateAnimator;
        if (idleAnim != null) {
            idleAnim.setRepeatCount(-1);
            idleAnim.setDuration(20000L);
            idleAnim.setInterpolator(new LinearInterpolator());
            idleAnim.start();
        }
    }

    public final void spinTo(final int targetSlot) {
        final float targetAngle = angles.get(targetSlot) + (float) 1440;
        String msg = "angle=" + angles.get(targetSlot);
        cancelRotation();
        rotateAnimator = ObjectAnimator.ofFloat((ImageView) findCachedView(R.id.iv_truntable), "rotation", 0.0f, targetAngle);
        ObjectAnimator spinAnim = this.rotateAnimator;
        if (spinAnim != null) { spinAnim.setRepeatCount(0); }
        spinAnim = this.rotateAnimator;
        if (spinAnim != null) { spinAnim.setDuration(3000L); }
        spinAnim = this.rotateAnimator;
        if (spinAnim != null) { spinAnim.setInterpolator(new DecelerateInterpolator()); }

        spinAnim = this.rotateAnimator;
        if (spinAnim != null) { spinAnim.start(); }
        spinAnim = this.rotateAnimator;
        if (spinAnim != null) {
            spinAnim.addListener(new Animator.AnimatorListener() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animator) {
                    cancelled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (cancelled) {
                        return;
                    }
                    ImageView spinBtn = (ImageView) TurntableFragment.this.findCachedView(R.id.btn_truntable);
                    Intrinsics.checkExpressionValueIsNotNull(spinBtn, "btn_truntable");
                    spinBtn.setEnabled(true);
                    RewardDialog dlg;
                    Function0<Unit> cancelListener;


                    if (targetSlot != 0) {
                        // prize dialog
                        dlg = new RewardDialog(TurntableFragment.getHostActivity(TurntableFragment.this), 1, targetSlot, 1);
                        final class VideoAdDrawAction extends Lambda<Unit> implements Function0<Unit> {
                            @Override
                            public Unit invoke() {
                                TurntableFragment.showRewardVideoAd(TurntableFragment.this, new DoubleRewardAction(TurntableFragment.this, targetSlot), null, 2);
                                return Unit.INSTANCE;
                            }

                            public VideoAdDrawAction() {
                                super(0);
                            }
                        }
                        dlg.onCloseCallback = new VideoAdDrawAction();

                        cancelListener = () -> {
                            TurntableFragment.restartIdleSpin(TurntableFragment.this);
                            return Unit.INSTANCE;
                        };
                    } else {
                        // the thanks dialog
                        dlg = new RewardDialog(TurntableFragment.getHostActivity(TurntableFragment.this), 0, targetSlot, 1);
                        cancelListener = () -> {
                            TurntableFragment.restartIdleSpin(TurntableFragment.this);
                            return Unit.INSTANCE;
                        };
                    }
                    dlg.onSkipCallback = cancelListener;
                    dlg.show();

                    TurntableFragment.this.updateProgressBars();
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
        }
    }

    public final void updateProgressBars() {

        QueryBuilder qb;
        TurnReward huaweiReward, ipadReward, xiaomiReward, yuan200Reward, yuan20Reward, yuan5Reward, liuliangReward;
        final TurnRewardDaoMaster.UpgradeHelper dbHelper = new TurnRewardDaoMaster.UpgradeHelper(TurntableFragment.this.getContext(), "idol_theme_db");
        final TurnRewardSession dbSession = new TurnRewardDaoMaster(dbHelper.getWritableDatabase()).newSession();
        Intrinsics.checkExpressionValueIsNotNull(dbSession, "daoSession");
        final TurnRewardDao dao = dbSession.turnRewardDao;
        qb = dao.queryBuilder();
        qb.where(TurnRewardDao.Properties.RewardId.eq(1));
        huaweiReward = (TurnReward) qb.build().unique();

        ProgressBar huaweiProgressView = (ProgressBar)findCachedView(R.id.huaweiProgressView);
        Intrinsics.checkExpressionValueIsNotNull(huaweiProgressView, "huaweiProgressView");
        Intrinsics.checkExpressionValueIsNotNull(huaweiReward, "huaweiReward");
        huaweiProgressView.setProgress((int) ((huaweiReward.remaining * 100) / DIVIDEN));
        TextView huaweiProgressTv = (TextView) findCachedView(R.id.huaweiProgressTv);
        Intrinsics.checkExpressionValueIsNotNull(huaweiProgressTv, "huaweiProgressTv");
        huaweiProgressTv.setText(huaweiReward.remaining + "/" + DIVIDEN + "" );


        qb = dao.queryBuilder();
        qb.where(TurnRewardDao.Properties.RewardId.eq(2));
        ipadReward = (TurnReward) qb.build().unique();

        ProgressBar ipadProgressView = (ProgressBar)findCachedView(R.id.ipadProgressView);

        Intrinsics.checkExpressionValueIsNotNull(ipadProgressView, "ipadProgressView");
        Intrinsics.checkExpressionValueIsNotNull(ipadReward, "ipadReward");
        ipadProgressView.setProgress((int) ((ipadReward.remaining * 100) / DIVIDEN));
        TextView ipadProgressTv = (TextView) findCachedView(R.id.ipadProgressTv);
        Intrinsics.checkExpressionValueIsNotNull(ipadProgressTv, "ipadProgressTv");
        ipadProgressTv.setText(ipadReward.remaining + "/" + DIVIDEN + "" );


        qb = dao.queryBuilder();
        qb.where(TurnRewardDao.Properties.RewardId.eq(3));
        xiaomiReward = (TurnReward) qb.build().unique();
        ProgressBar xiaomiProgressView = (ProgressBar)findCachedView(R.id.xiaomiProgressView);

        Intrinsics.checkExpressionValueIsNotNull(xiaomiProgressView, "xiaomiProgressView");
        Intrinsics.checkExpressionValueIsNotNull(xiaomiReward, "xiaomiReward");
        xiaomiProgressView.setProgress((int) ((xiaomiReward.remaining * 100) / DIVIDEN));
        TextView xiaomiProgressTv = (TextView) findCachedView(R.id.xiaomiProgressTv);
        Intrinsics.checkExpressionValueIsNotNull(xiaomiProgressTv, "xiaomiProgressTv");
        xiaomiProgressTv.setText(xiaomiReward.remaining + "/" + DIVIDEN + "" );

        qb = dao.queryBuilder();
        qb.where(TurnRewardDao.Properties.RewardId.eq(4));
        yuan200Reward = (TurnReward) qb.build().unique();
        ProgressBar twoHundardProgressView = (ProgressBar)findCachedView(R.id.twoHundardProgressView);

        Intrinsics.checkExpressionValueIsNotNull(twoHundardProgressView, "twoHundardProgressView");
        Intrinsics.checkExpressionValueIsNotNull(yuan200Reward, "yuan200Reward");
        twoHundardProgressView.setProgress((int) ((yuan200Reward.remaining * 100) / DIVIDEN));
        TextView twoHundardProgressTv = (TextView) findCachedView(R.id.twoHundardProgressTv);
        Intrinsics.checkExpressionValueIsNotNull(twoHundardProgressTv, "twoHundardProgressTv");
        twoHundardProgressTv.setText(yuan200Reward.remaining + "/" + DIVIDEN + "" );

        qb = dao.queryBuilder();
        qb.where(TurnRewardDao.Properties.RewardId.eq(5));
        yuan20Reward = (TurnReward) qb.build().unique();
        ProgressBar twentyProgressView = (ProgressBar)findCachedView(R.id.twentyProgressView);

        Intrinsics.checkExpressionValueIsNotNull(twentyProgressView, "twentyProgressView");
        Intrinsics.checkExpressionValueIsNotNull(yuan20Reward, "yuan20Reward");
        twentyProgressView.setProgress((int) ((yuan20Reward.remaining * 100) / DIVIDEN));
        TextView twentyProgressTv = (TextView) findCachedView(R.id.twentyProgressTv);
        Intrinsics.checkExpressionValueIsNotNull(twentyProgressTv, "twentyProgressTv");
        twentyProgressTv.setText(yuan20Reward.remaining + "/" + DIVIDEN + "" );

        qb = dao.queryBuilder();
        qb.where(TurnRewardDao.Properties.RewardId.eq(6));
        yuan5Reward = (TurnReward) qb.build().unique();
        ProgressBar fiveProgressView = (ProgressBar)findCachedView(R.id.fiveProgressView);

        Intrinsics.checkExpressionValueIsNotNull(fiveProgressView, "fiveProgressView");
        Intrinsics.checkExpressionValueIsNotNull(yuan5Reward, "yuan5Reward");
        fiveProgressView.setProgress((int) ((yuan5Reward.remaining * 100) / DIVIDEN));
        TextView fiveProgressTv = (TextView) findCachedView(R.id.fiveProgressTv);
        Intrinsics.checkExpressionValueIsNotNull(fiveProgressTv, "fiveProgressTv");
        fiveProgressTv.setText(yuan5Reward.remaining + "/" + DIVIDEN + "" );


        qb = dao.queryBuilder();
        qb.where(TurnRewardDao.Properties.RewardId.eq(7));
        liuliangReward = (TurnReward) qb.build().unique();
        ProgressBar liuliangProgressView = (ProgressBar)findCachedView(R.id.liuliangProgressView);

        Intrinsics.checkExpressionValueIsNotNull(liuliangProgressView, "liuliangProgressView");
        Intrinsics.checkExpressionValueIsNotNull(liuliangReward, "liuliang10Reward");
        liuliangProgressView.setProgress((int) ((liuliangReward.remaining * 100) / DIVIDEN));
        TextView liuliangProgressTv = (TextView) findCachedView(R.id.liuliangProgressTv);
        Intrinsics.checkExpressionValueIsNotNull(liuliangProgressTv, "liuliangProgressTv");
        liuliangProgressTv.setText(liuliangReward.remaining + "/" + DIVIDEN + "" );
        dbHelper.close();

    }

    @Override
    public void onAttach(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            return inflater.inflate(R.layout.fragment_turntable, container, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        cancelRotation();
        ValueAnimator blinkAnim = this.pulseAnimator;
        if (blinkAnim != null) {
            blinkAnim.cancel();
        }
        VerticalScrollWhiteTextView scrollText = (VerticalScrollWhiteTextView) findCachedView(R.id.rewardListSwicher);
        if (scrollText != null) {
            Handler scrollHandler = VerticalScrollWhiteTextView.scrollHandler;
            if (scrollHandler != null) {
                scrollHandler.sendEmptyMessage(1);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        super.onDestroyView();
        HashMap viewMap = this.viewCache;
        if (viewMap != null) {
            viewMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            super.onViewCreated(view, savedInstanceState);

            angles.put(1, 20.0f); //1
            angles.put(2, 290.0f);//2
            angles.put(3, 105.0f);//3
            angles.put(4, 200.0f);//4
            angles.put(5, 245.0f);//5
            angles.put(6, 340.0f);//6
            angles.put(7, 150.0f);//7
            angles.put(0, 65.0f);//thanks

            ValueAnimator blinkAnim = this.pulseAnimator;
            if (blinkAnim != null) { blinkAnim.cancel(); }
            blinkAnim = ValueAnimator.ofFloat(1.0f, 1.1f);
            this.pulseAnimator = blinkAnim;
            if (blinkAnim != null) { blinkAnim.setRepeatCount(-1); }
            blinkAnim = this.pulseAnimator;
            if (blinkAnim != null) { blinkAnim.setRepeatMode(2); }
            blinkAnim = this.pulseAnimator;
            if (blinkAnim != null) { blinkAnim.setDuration(800L); }
            blinkAnim = this.pulseAnimator;
            if (blinkAnim != null) { blinkAnim.addUpdateListener(new TurntableScaleListener(this)); }
            blinkAnim = this.pulseAnimator;
            if (blinkAnim != null) { blinkAnim.start(); }

            Activity act = this.activity;
            if (act != null) {
                MobclickAgent.onEvent(act, "PhoneDraw", "PageViewed");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            List provinceList = java.util.Arrays.asList(new String[]{"广东",
                    "河南",
                    "河北",
                    "江苏",
                    "山东",
                    "四川",
                    "湖北",
                    "浙江",
                    "安徽",
                    "山西",
                    "广西",
                    "湖南",
                    "江西",
                    "辽宁",
                    "陕西",
                    "福建",
                    "贵州",
                    "黑龙江",
                    "重庆",
                    "云南",
                    "吉林",
                    "新疆",
                    "内蒙",
                    "甘肃",
                    "上海",
                    "北京"});

            rewardTexts.clear();
            for (int i = 1; i <= 31; i++) {
                int provinceIndex = Random.Default.nextInt(provinceList.size());
                int randomIdPrefix = Random.Default.nextInt(111,999);
                int randomIdSuffix = Random.Default.nextInt(111,999);
                int rewardProb = Random.Default.nextInt(3100);

                String rewardGe = "";

                if (rewardProb < 100) {
                    rewardGe = "华为P30 pro";
                } else if (rewardProb < 200) {
                    rewardGe = "小米平衡车";
                } else if (rewardProb < 300) {
                    rewardGe = "iPad Air3";
                } else if (rewardProb < 1100) {
                    rewardGe = "5元红包";
                } else if (rewardProb < 1900) {
                    rewardGe = "20元红包";
                } else if (rewardProb < 2300) {
                    rewardGe = "200元红包";
                } else {
                    rewardGe = "10G流量";
                }

                String randomClue = RetrofitHelper.builder("来自").append((String) provinceList.get(provinceIndex)).append("的:ID").append(randomIdPrefix).append("**").append(randomIdSuffix).append("获得").append(rewardGe).toString();
                rewardTexts.add(randomClue);
            }

            ((VerticalScrollWhiteTextView) findCachedView(R.id.rewardListSwicher)).setAnimTime(300L);
            VerticalScrollWhiteTextView rewardSwitcher = (VerticalScrollWhiteTextView) findCachedView(R.id.rewardListSwicher);
            rewardSwitcher.textSize = 14.0f;
            rewardSwitcher.textColor = R.color.marquee_text;
            ((VerticalScrollWhiteTextView) findCachedView(R.id.rewardListSwicher)).setTextStillTime(3000L);
            ((VerticalScrollWhiteTextView) findCachedView(R.id.rewardListSwicher)).setTextList(rewardTexts);
            VerticalScrollWhiteTextView scrollText = (VerticalScrollWhiteTextView) findCachedView(R.id.rewardListSwicher);
            Handler scrollHandler = VerticalScrollWhiteTextView.scrollHandler;
            if (scrollHandler != null) {
                scrollHandler.sendEmptyMessage(2);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
            updateProgressBars();

            TextView timeRangeText = (TextView) findCachedView(R.id.timePeriod);
            Intrinsics.checkExpressionValueIsNotNull(timeRangeText, "timePeriod");
            SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM.dd");
            Calendar cld = Calendar.getInstance();

            Intrinsics.checkExpressionValueIsNotNull(cld, "cld");
            cld.setFirstDayOfWeek(2);
            cld.setTimeInMillis(System.currentTimeMillis());
            cld.set(Calendar.DAY_OF_WEEK, 2);
            String weekRange = fullDateFormat.format(cld.getTime());
            weekRange += "-";
            cld.set(Calendar.DAY_OF_WEEK, 1);
            weekRange += fullDateFormat.format(cld.getTime());
            timeRangeText.setText("本期活动：" + weekRange);
            int chance = AppConfig.INSTANCE.getConfigInt("phone_draw_daily_free",3);
            TextView ruleBodyText = (TextView) findCachedView(R.id.textView2);
            Intrinsics.checkExpressionValueIsNotNull(ruleBodyText, "textView2");
            ruleBodyText.setText("活动规则：\n\n1、点击大转盘按钮即可参与抽奖，每个用户每天赠送" + chance + "次抽奖机会，每看一个视频获得" +AppConfig.INSTANCE.getConfigInt("redpocket_draw_chance",2)+ "次抽奖机会抽奖机会当天有效；\n\n" +
                    "2、抽奖可抽中实物奖品和虚拟奖品碎片，用户在一期活动内成功集齐奖品碎片，即可兑换对应奖品一份。如活动到期，未成功兑换的碎片将清空，不累积到下一期；\n\n" +
                    "3、用户成功兑换实物奖品后，需填写姓名、联系方式等信息，工作人员将在3个工作日内与您联系，核实无误后3-5个工作日将货品发出，请保持手机畅通，如联系不上或者退包，将不会二次发出。虚拟奖品则立即兑换到账户；\n\n" +
                    "4、每7天为一期活动，例如8月3日0点-8月9日23点59分为一期，8月10日0点第二期，依次类推；\n\n" +
                    "5、如发现有作弊行为，取消参赛和获奖资格；\n\n" +
                    "6、活动最终解释权归冲鸭爱豆APP所有；");
        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) this.viewCache.get(Integer.valueOf(i));
        if (findViewById == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            findViewById = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
        }
        return findViewById;
    }

    @Override
    public void onResume() {
        super.onResume();
        ObjectAnimator currentAnim = this.rotateAnimator;
        if (currentAnim == null || !currentAnim.isRunning()) {
            startIdleSpin();
        }
        if (getUserVisibleHint()) {
            showPendingChances();
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            showPendingChances();
        }
    }

    private static boolean isToday(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    private final static int DIVIDEN=50;
}
