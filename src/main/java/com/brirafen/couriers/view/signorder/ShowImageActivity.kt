/*
 * Full-screen pager over images passed as one comma-separated string. start puts the string and a
 * start index into the intent. onCreate splits the string with StringFilters.splitCommaSeparated,
 * hands the paths to ImageViewPageAdapter, and keeps a "current/total" label in step with page
 * changes. An empty string finishes the activity at once.
 */
package com.brirafen.couriers.view.signorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.brirafen.courier.R
import com.brirafen.couriers.utils.StringFilters

/**
 * 显示图片
 */
class ShowImageActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, urls: String, position: Int) {
            val intent = Intent(context, ShowImageActivity::class.java).apply {
                this.putExtra("localPath",urls)
                this.putExtra("position", position)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_image_layout)
        val viewPager = findViewById<ViewPager>(R.id.viewPage)
        val backView = findViewById<ImageView>(R.id.ivBack)
        val tvPageView = findViewById<TextView>(R.id.tvPage)
        val localPath = intent.getStringExtra("localPath")
        // The start index defaults to 0 when the extra is missing.
        var position = intent.getIntExtra("position", 0)
        if (TextUtils.isEmpty(localPath)) {
            finish()
            return
        }
        backView.setOnClickListener(::onBackClick)
        val localPaths = StringFilters.splitCommaSeparated(localPath)
        // An out-of-range index falls back to the first page. For example, with 3 paths and
        // position 5, the pager opens at 0 and the label reads "1/3".
        if (position < 0 || position >= localPaths.size) {
            position = 0
        }
        val adapter = ImageViewPageAdapter(supportFragmentManager, localPaths)
        viewPager.setAdapter(adapter)
        viewPager.setCurrentItem(position)
        // The label is 1-based, so page index 1 of 3 shows "2/3".
        tvPageView.text = "${position + 1}/${localPaths.size}"
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // This position is the page index just selected, not the start index from the intent.
            override fun onPageSelected(position: Int) {
                tvPageView.text = "${position + 1}/${localPaths.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
