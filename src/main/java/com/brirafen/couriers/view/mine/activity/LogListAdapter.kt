/*
 * Lists log files by name in a RecyclerView and lets the user mark one as selected. The selection
 * is held as an index into list, with -1 meaning none. selectedFile maps that index back to a
 * File, and clearSelection resets it to -1.
 */
package com.brirafen.couriers.view.mine.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import java.io.File

class LogListAdapter(private var context: Context, private var list: List<File>) :
    RecyclerView.Adapter<LogListAdapter.LogViewHolder>() {
    private var selectedPosition = -1

    /**
     * Returns null while nothing is selected; otherwise the file at the stored index, which must
     * still be inside list.
     */
    val selectedFile: File?
        get() = if (selectedPosition == -1) null else list[selectedPosition]


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_log, parent, false)
        return LogViewHolder(view)
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        val file  = list[position]
        holder.titleView.text = file.name
        // The background is set in both branches because a recycled row view would otherwise keep
        // the highlight of the row it last showed.
        if(selectedPosition == position){
            holder.itemView.setBackgroundResource(R.color.color_f0f0f0)
        }else{
            holder.itemView.setBackgroundResource(R.color.white)

        }

        holder.itemView.setOnClickListener {
            // Storing the bound position and redrawing every row moves the highlight: selecting
            // row 2 after row 0 repaints row 0 white and row 2 grey.
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class LogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView : TextView = itemView.findViewById<TextView>(R.id.tvTitle)!!


    }

    fun clearSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

}
