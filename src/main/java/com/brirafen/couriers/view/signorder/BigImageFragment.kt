/*
 * Fragment that shows one image at full size. newInstance stores the path in the arguments under
 * "path". onViewCreated reads it back and has Glide load it into photo_item with
 * ImageLoader.rawOptions. A missing or empty path leaves the image view blank.
 */
package com.brirafen.couriers.view.signorder

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.brirafen.courier.R
import app.image.ImageLoader

class BigImageFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(path: String): BigImageFragment {
            val bundle = Bundle().apply {
                putString("path", path)
            }
            return BigImageFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_big_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView = view.findViewById<ImageView>(R.id.photo_item)
        arguments?.let {
            val path = it.getString("path")
            if (!TextUtils.isEmpty(path)) {
                // Glide is bound to the fragment's context, which is available while onViewCreated
                // runs.
                Glide.with(context!!).load(path).apply(ImageLoader.rawOptions).into(imageView)
            }
        }
    }
}
