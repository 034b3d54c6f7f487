/*
 * Binds a ranking list into a RecyclerView made of one header row followed by plain rows. The
 * header (position 0, view type 0) shows entries 0 to 2 of items and the banner image. When the
 * session has a logged-in user with idol meta, the header also shows that idol's count and rank.
 * Every later position p shows entry p + 2, and rankPeriod picks month or year counts throughout.
 * Taps become calls on the four public callback fields through RankActionClickListener in the
 * header and RankItemClickListener in rows; both read the callbacks and items at click time, so
 * callbacks may be set after the adapter is attached.
 */
package app.ranking.list;

import kotlin.jvm.functions.Function0;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.idol.detail.IdolInfoData;
import app.idol.rank.IdolRankData;
import app.util.NumberFormatter;
import app.util.SessionState;

import cn.torlador.idol.R;

import common.text.RetrofitHelper;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.Unit;
import kotlin.text.StringsKt;

import java.util.List;

public final class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Stored by reference. getItemCount, every bind and every click read it live, so changes to
     * the list appear only after the owner calls one of the adapter's notify methods.
     */
    public final List<IdolRankData> items;
    public final RankPeriod rankPeriod;
    /**
     * Starts as "" and is replaced by setBannerUrl only while it is still blank; the header loads
     * it only when it is non-blank.
     */
    public String bannerUrl;
    /**
     * Receives an entry id. It fires on a tap on a top-three slot, on a row, or on the session
     * idol's card.
     */
    public Function1<? super String, Unit> onItemClick;
    /**
     * Fired by the addAttention text in the header.
     */
    public Function0<Unit> onRuleClick;
    /**
     * Fired by the benefit text in the header.
     */
    public Function0<Unit> onBenefitClick;
    /**
     * Receives an entry id. It fires on the help buttons of the top three, the help button of each
     * row, and the session idol's help button.
     */
    public Function1<? super String, Unit> onUserClick;

    /**
     * Each argument is checked for null before it is stored, so a missing one fails here with the
     * parameter's name as the message rather than later during a bind.
     */
    public RankingAdapter(Context context, List<IdolRankData> data, RankPeriod viewTab) {
        super();
        if (context == null) {
            throw new NullPointerException("context");
        }
        this.context = context;
        if (data == null) {
            throw new NullPointerException("data");
        }
        this.items = data;
        if (viewTab == null) {
            throw new NullPointerException("viewTab");
        }
        this.rankPeriod = viewTab;
        this.bannerUrl = "";
    }

    public final void setBannerUrl(String bannerUrl) {
        if (bannerUrl == null) {
            throw new NullPointerException("bannerUrl");
        } else {
            // Example: calls with "", then "x", then "y". The "" is taken because the current
            // value is blank. Then "x" is taken because "" is still blank. Finally "y" is ignored
            // because "x" is already set.
            String current = this.bannerUrl;
            boolean empty = true;
            if (current != null && !StringsKt.isBlank(current)) {
                empty = false;
            }
            // the banner is only taken while none is set yet
            if (empty == true) {
                this.bannerUrl = bannerUrl;
                if (bannerUrl == null) {
                    throw new NullPointerException("message");
                } else {
                    // Rebinds only position 0, the header, because it is the one view that shows
                    // the banner.
                    this.notifyItemChanged(0);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            throw new NullPointerException("viewholder");
        } else {
            int viewType = this.getItemViewType(position);
            if (viewType != 0) {
                RankItemHolder itemHolder = (RankItemHolder) holder;
                // the first three entries are shown in the header row
                IdolRankData item = this.items.get(position + 2);
                (RetrofitHelper.glide(itemHolder.itemView, "holder.itemView").load(item.pic_url).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.ALL)).into(itemHolder.userIcon);
                itemHolder.userName.setText(item.name);
                // Text size, heart icon and rank colour are set on every bind, so a recycled
                // holder always gets the same styling whichever row it showed before.
                itemHolder.rankNum.setTextSize(16.0F);
                itemHolder.heartIcon.setImageResource(R.drawable.ic_heart);
                itemHolder.rankNum.setTextColor(this.context.getResources().getColor(R.color.rank_default));
                // The month tab uses month counts and ranks, any other tab the year ones. The rank
                // text is item.no in both cases.
                if (this.rankPeriod == RankPeriod.MONTH_RANKING) {
                    itemHolder.heartCount.setText(NumberFormatter.formatCount(item.month_count));
                    itemHolder.rankNum.setText(String.valueOf(item.no));
                    // A smaller rank number is a better place. So month_rank 5 against
                    // last_month_rank 8 shows the up icon, and 9 against 8 shows the down icon.
                    if (item.month_rank == item.last_month_rank) {
                        itemHolder.rankImage.setImageResource(R.drawable.ic_rank_same);
                    } else if (item.month_rank < item.last_month_rank) {
                        itemHolder.rankImage.setImageResource(R.drawable.ic_rank_up);
                    } else {
                        itemHolder.rankImage.setImageResource(R.drawable.ic_rank_down);
                    }
                } else {
                    // Same rule as the month branch, using year_count, year_rank and
                    // last_year_rank.
                    itemHolder.heartCount.setText(NumberFormatter.formatCount(item.year_count));
                    itemHolder.rankNum.setText(String.valueOf(item.no));
                    if (item.year_rank == item.last_year_rank) {
                        itemHolder.rankImage.setImageResource(R.drawable.ic_rank_same);
                    } else if (item.year_rank < item.last_year_rank) {
                        itemHolder.rankImage.setImageResource(R.drawable.ic_rank_up);
                    } else {
                        itemHolder.rankImage.setImageResource(R.drawable.ic_rank_down);
                    }
                }
                // Both listeners capture the position of this bind and are replaced whenever the
                // holder is bound again.
                itemHolder.itemView.setOnClickListener(new RankItemClickListener(0, position, this));
                itemHolder.helpButton.setOnClickListener(new RankItemClickListener(1, position, this));
            } else {
                // Reads entry 0 always; entries 1 and 2 are read only when present, and their
                // views are left empty otherwise.
                TopThreeHolder topHolder = (TopThreeHolder) holder;
                IdolRankData first = this.items.get(0);
                IdolRankData second = this.items.size() > 1 ? this.items.get(1) : null;
                IdolRankData third = this.items.size() > 2 ? this.items.get(2) : null;
                // Entry 0 is loaded without a check. getItemCount returns 0 for an empty list, so
                // the header is only bound when entry 0 exists.
                RetrofitHelper.glide(topHolder.itemView, "holder.itemView").load(first.pic_url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(topHolder.firstIcon);
                RetrofitHelper.glide(topHolder.itemView, "holder.itemView").load(second != null ? second.pic_url : null).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(topHolder.secondIcon);
                RetrofitHelper.glide(topHolder.itemView, "holder.itemView").load(third != null ? third.pic_url : null).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(topHolder.thirdIcon);
                topHolder.firstName.setText(first.name);
                topHolder.secondName.setText(second != null ? second.name : null);
                topHolder.thirdName.setText(third != null ? third.name : null);
                // RoundedCorners(20) rounds the banner with a corner radius of 20 pixels.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
                if (RetrofitHelper.builder("topBannerUrl-").append(this.bannerUrl).toString() == null) {
                    throw new NullPointerException("message");
                }
                String current = this.bannerUrl;
                boolean empty = true;
                if (current != null && !StringsKt.isBlank(current)) {
                    empty = false;
                }
                // A blank or null bannerUrl skips the load and leaves topBanner as it is.
                if (empty == false) {
                    RetrofitHelper.glide(topHolder.itemView, "holder.itemView").load(this.bannerUrl).apply(options).into(topHolder.topBanner);
                }
                if (this.rankPeriod == RankPeriod.MONTH_RANKING) {
                    topHolder.firstHeart.setText(NumberFormatter.formatCount(first.month_count));
                    topHolder.secondHeart.setText(second != null ? NumberFormatter.formatCount(second.month_count) : "");
                    topHolder.thirdHeart.setText(third != null ? NumberFormatter.formatCount(third.month_count) : "");
                    topHolder.fuliText.setText("月榜福利");
                } else {
                    topHolder.firstHeart.setText(NumberFormatter.formatCount(first.year_count));
                    topHolder.secondHeart.setText(second != null ? NumberFormatter.formatCount(second.year_count) : "");
                    topHolder.thirdHeart.setText(third != null ? NumberFormatter.formatCount(third.year_count) : "");
                    topHolder.fuliText.setText("年榜福利");
                }
                // Header listener codes are 2 for benefit, 3 to 5 for the three slots, 6 to 8 for
                // their help buttons and 9 for addAttention; codes 0 and 1 are bound below only
                // for the session idol.
                topHolder.fuliText.setOnClickListener(new RankActionClickListener(2, this));
                topHolder.firstLayout.setOnClickListener(new RankActionClickListener(3, this));
                topHolder.secondLayout.setOnClickListener(new RankActionClickListener(4, this));
                topHolder.thirdLayout.setOnClickListener(new RankActionClickListener(5, this));
                topHolder.helpButton.setOnClickListener(new RankActionClickListener(6, this));
                topHolder.help1Button.setOnClickListener(new RankActionClickListener(7, this));
                topHolder.help2Button.setOnClickListener(new RankActionClickListener(8, this));
                topHolder.addAttention.setOnClickListener(new RankActionClickListener(9, this));
                // The session idol block needs both a logged-in session and non-null meta;
                // otherwise addAttention is shown and myAttention hidden. Visibility 8 is
                // View.GONE and 0 is View.VISIBLE.
                if (SessionState.isLoggedIn() && SessionState.meta != null) {
                    topHolder.addAttention.setVisibility(8);
                    topHolder.myAttention.setVisibility(0);
                    RequestManager manager = RetrofitHelper.glide(topHolder.itemView, "holder.itemView");
                    IdolInfoData iconInfo = SessionState.meta;
                    manager.load(iconInfo != null ? iconInfo.mainImage : null).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(topHolder.attentionIcon);
                    IdolInfoData nameInfo = SessionState.meta;
                    topHolder.attentionName.setText(nameInfo != null ? nameInfo.idolName : null);
                    TextView countView;
                    String count;
                    // The count follows the tab: monthCount on the month tab, yearCount on any
                    // other.
                    if (this.rankPeriod == RankPeriod.MONTH_RANKING) {
                        countView = topHolder.attentionHeart;
                        IdolInfoData monthInfo = SessionState.meta;
                        count = monthInfo == null ? null : NumberFormatter.formatCount(monthInfo.monthCount);
                    } else {
                        countView = topHolder.attentionHeart;
                        IdolInfoData yearInfo = SessionState.meta;
                        count = yearInfo == null ? null : NumberFormatter.formatCount(yearInfo.yearCount);
                    }
                    countView.setText(count);
                    // These listeners read SessionState.meta again when tapped; they do not use
                    // the values bound here.
                    topHolder.attentionHelp.setOnClickListener(new RankActionClickListener(0, this));
                    topHolder.myAttention.setOnClickListener(new RankActionClickListener(1, this));
                    topHolder.myIdolRankNum.setTextSize(16.0F);
                    IdolInfoData rankInfo = SessionState.meta;
                    // Both monthRank and lastMonthRank must be set while this block runs; if
                    // either is null, a NullPointerException is thrown and the rest of the bind is
                    // skipped.
                    Integer monthRank = rankInfo != null ? rankInfo.monthRank : null;
                    if (monthRank == null) {
                        throw new NullPointerException();
                    }

                    int rankN = monthRank.intValue();
                    IdolInfoData lastRankInfo = SessionState.meta;
                    Integer lastMonthRank = lastRankInfo != null ? lastRankInfo.lastMonthRank : null;
                    if (lastMonthRank == null) {
                        throw new NullPointerException();
                    }

                    int lastRankN = lastMonthRank.intValue();
                    // Ranks above 100, such as 150, show ">100" in the default colour. Ranks 1, 2
                    // and 3 each get their own colour, and every other rank gets the default
                    // colour.
                    if (rankN > 100) {
                        topHolder.myIdolRankNum.setTextColor(this.context.getResources().getColor(R.color.rank_default));
                        topHolder.myIdolRankNum.setText(">100");
                    } else {
                        topHolder.myIdolRankNum.setText(String.valueOf(rankN));
                        if (rankN == 1) {
                            TextView rankView = topHolder.myIdolRankNum;
                            Resources resources = this.context.getResources();
                            rankView.setTextColor(resources.getColor(R.color.rank_first));
                        } else if (rankN == 2) {
                            TextView rankView = topHolder.myIdolRankNum;
                            Resources resources = this.context.getResources();
                            rankView.setTextColor(resources.getColor(R.color.rank_second));
                        } else if (rankN == 3) {
                            TextView rankView = topHolder.myIdolRankNum;
                            Resources resources = this.context.getResources();
                            rankView.setTextColor(resources.getColor(R.color.rank_third));
                        } else {
                            TextView rankView = topHolder.myIdolRankNum;
                            Resources resources = this.context.getResources();
                            rankView.setTextColor(resources.getColor(R.color.rank_default));
                        }
                    }

                    // Same rule as the rows: a lower number than last time shows the up icon, as
                    // with 3 after 7.
                    if (rankN == lastRankN) {
                        topHolder.myIdolRankImage.setImageResource(R.drawable.ic_rank_same);
                    } else if (rankN < lastRankN) {
                        ImageView rankImg = topHolder.myIdolRankImage;
                        rankImg.setImageResource(R.drawable.ic_rank_up);
                    } else {
                        ImageView rankImg = topHolder.myIdolRankImage;
                        rankImg.setImageResource(R.drawable.ic_rank_down);
                    }
                } else {
                    topHolder.addAttention.setVisibility(0);
                    topHolder.myAttention.setVisibility(8);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else if (viewType != 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
            return new RankItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_header, parent, false);
            return new TopThreeHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        if (this.items.size() > 3) {
            return this.items.size() - 2;
        } else {
            return this.items.isEmpty() ? 0 : 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * Caches the header's views once per inflation. Ids without a suffix belong to the first slot,
     * suffix 1 to the second and suffix 2 to the third; help, help1 and help2 are the user buttons
     * of those slots.
     */
    public static final class TopThreeHolder extends RecyclerView.ViewHolder {
        public final ImageView topBanner;
        public final TextView addAttention;
        public final CardView myAttention;
        public final ImageView attentionIcon;
        public final TextView attentionName;
        public final TextView attentionHeart;
        public final TextView attentionHelp;
        public final TextView fuliText;
        public final TextView myIdolRankNum;
        public final ImageView myIdolRankImage;
        public final TextView helpButton;
        public final TextView help1Button;
        public final TextView help2Button;
        public final ConstraintLayout firstLayout;
        public final ConstraintLayout secondLayout;
        public final ConstraintLayout thirdLayout;
        public final ImageView firstIcon;
        public final ImageView secondIcon;
        public final ImageView thirdIcon;
        public final TextView firstName;
        public final TextView secondName;
        public final TextView thirdName;
        public final TextView firstHeart;
        public final TextView secondHeart;
        public final TextView thirdHeart;

        public TopThreeHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                throw new NullPointerException("itemView");
            } else {
                // Each cast assumes the view with that id in the inflated header has the declared
                // type; a view of another type throws ClassCastException here.
                View view = itemView.findViewById(R.id.userIcon);
                this.firstIcon = (ImageView) view;
                View textView = itemView.findViewById(R.id.userName);
                this.firstName = (TextView) textView;
                View heartTextView = itemView.findViewById(R.id.heart_count);
                this.firstHeart = (TextView) heartTextView;
                view = itemView.findViewById(R.id.userIcon1);
                this.secondIcon = (ImageView) view;
                textView = itemView.findViewById(R.id.userName1);
                this.secondName = (TextView) textView;
                heartTextView = itemView.findViewById(R.id.heart_count1);
                this.secondHeart = (TextView) heartTextView;
                view = itemView.findViewById(R.id.userIcon2);
                this.thirdIcon = (ImageView) view;
                textView = itemView.findViewById(R.id.userName2);
                this.thirdName = (TextView) textView;
                heartTextView = itemView.findViewById(R.id.heart_count2);
                this.thirdHeart = (TextView) heartTextView;
                view = itemView.findViewById(R.id.firstLayout);
                this.firstLayout = (ConstraintLayout) view;
                view = itemView.findViewById(R.id.secondLayout);
                this.secondLayout = (ConstraintLayout) view;
                view = itemView.findViewById(R.id.thirdLayout);
                this.thirdLayout = (ConstraintLayout) view;
                view = itemView.findViewById(R.id.help);
                this.helpButton = (TextView) view;
                view = itemView.findViewById(R.id.help1);
                this.help1Button = (TextView) view;
                view = itemView.findViewById(R.id.help2);
                this.help2Button = (TextView) view;
                view = itemView.findViewById(R.id.topBanner);
                this.topBanner = (ImageView) view;
                view = itemView.findViewById(R.id.addAttention);
                this.addAttention = (TextView) view;
                view = itemView.findViewById(R.id.myAttention);
                this.myAttention = (CardView) view;
                view = itemView.findViewById(R.id.attentionuserIcon);
                this.attentionIcon = (ImageView) view;
                textView = itemView.findViewById(R.id.attentionuserName);
                this.attentionName = (TextView) textView;
                heartTextView = itemView.findViewById(R.id.attentionheart_count);
                this.attentionHeart = (TextView) heartTextView;
                heartTextView = itemView.findViewById(R.id.attentionHelp);
                this.attentionHelp = (TextView) heartTextView;
                heartTextView = itemView.findViewById(R.id.fuliTv);
                this.fuliText = (TextView) heartTextView;
                heartTextView = itemView.findViewById(R.id.myIdolRankNum);
                this.myIdolRankNum = (TextView) heartTextView;
                view = itemView.findViewById(R.id.myIdolRankImg);
                this.myIdolRankImage = (ImageView) view;
            }
        }
    }

    /**
     * Caches a plain row's views once per inflation. The help view is the button that the adapter
     * wires to the user callback.
     */
    public static final class RankItemHolder extends RecyclerView.ViewHolder {
        public final ImageView userIcon;
        public final TextView userName;
        public final ImageView heartIcon;
        public final TextView heartCount;
        public final TextView rankNum;
        public final ImageView rankImage;
        public final TextView helpButton;

        public RankItemHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                throw new NullPointerException("itemView");
            } else {
                View view = itemView.findViewById(R.id.userIcon);
                this.userIcon = (ImageView) view;
                View textView = itemView.findViewById(R.id.userName);
                this.userName = (TextView) textView;
                view = itemView.findViewById(R.id.heart_icon);
                this.heartIcon = (ImageView) view;
                textView = itemView.findViewById(R.id.heart_count);
                this.heartCount = (TextView) textView;
                view = itemView.findViewById(R.id.rankNum);
                this.rankNum = (TextView) view;
                view = itemView.findViewById(R.id.rankImg);
                this.rankImage = (ImageView) view;
                view = itemView.findViewById(R.id.help);
                this.helpButton = (TextView) view;
            }
        }
    }
}
