// The view properties of layout fragment_me that the removed kotlin-android-extensions plugin gave to fragments.
package kotlinx.android.synthetic.main.fragment_me

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.torlador.idol.R

val Fragment.userNameTextView get() = ViewFinder.find<TextView>(this, R.id.userNameTextView)
val Fragment.inviteCodeTextView get() = ViewFinder.find<TextView>(this, R.id.inviteCodeTextView)
val Fragment.copyButton get() = ViewFinder.find<Button>(this, R.id.copyButton)
val Fragment.userImageView get() = ViewFinder.find<ImageView>(this, R.id.userImageView)
val Fragment.personalCenterEnterBg get() = ViewFinder.find<View>(this, R.id.personalCenterEnterBg)
val Fragment.recyclerView get() = ViewFinder.find<RecyclerView>(this, R.id.recyclerView)
val Fragment.adContainer get() = ViewFinder.find<FrameLayout>(this, R.id.adContainer)
