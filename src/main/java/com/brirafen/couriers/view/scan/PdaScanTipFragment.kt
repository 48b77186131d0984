/*
 * A fragment that shows the PDA scan tip layout. Its single text view can be retitled through
 * setTitle, which waits until the fragment is resumed.
 */
package com.brirafen.couriers.view.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdaScanTipFragment : Fragment() {
    fun setTitle(title: String) {
        // The coroutine suspends until the fragment is resumed, so a title set before the view
        // exists is still applied. It is cancelled if the lifecycle is destroyed first.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.Main) {
                view?.findViewById<TextView>(R.id.tv_tiptxt)?.text = title
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        val inflate: View = inflater.inflate(R.layout.fragment_pdascan, container, false)

        return inflate
    }


}
