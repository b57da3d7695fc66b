/*
 * Binds Word objects to row_word rows, each showing the English word and its meaning in the
 * language code given to the constructor. set_list replaces the list and add_list appends to it;
 * both then redraw every row. A tap goes through ViewHolder.onClick to the one listener registered
 * with setOnItemClickListener.
 */
package com.pelrelor.learningenglish2020.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelor.learningenglish2020.R;
import com.pelrelor.learningenglish2020.models.Word;

import java.util.ArrayList;
import java.util.List;

public class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Word> list ;
    /**
     * Static, so every instance of this adapter shares it, and the latest setOnItemClickListener
     * call applies to all of them.
     */
    private static ClickListener clickListener;
    private Context context;
    String lang = "";
    public WordAdapter(Context context, String lang) {
        this.context = context;
        list = new ArrayList<>();
        this.lang = lang;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_word, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Word item = list.get(position);
        // With lang "fr", a row shows getEn() as the word and getFr() as the meaning; with "en",
        // both views show the English text. An unlisted code leaves tw_mean as it was.
        if (lang.equals("en"))
        {
            viewHolder.tw_mean.setText(item.getEn());
        }
        else if (lang.equals("ar"))
        {
            viewHolder.tw_mean.setText(item.getAr());
        }
        else if (lang.equals("es"))
        {
            viewHolder.tw_mean.setText(item.getEs());
        }
        else if (lang.equals("fa"))
        {
            viewHolder.tw_mean.setText(item.getFa());
        }
        else if (lang.equals("fr"))
        {
            viewHolder.tw_mean.setText(item.getFr());
        }
        else if (lang.equals("hi"))
        {
            viewHolder.tw_mean.setText(item.getHi());
        }
        else if (lang.equals("tr"))
        {
            viewHolder.tw_mean.setText(item.getTr());
        }
        else if (lang.equals("zh"))
        {
            viewHolder.tw_mean.setText(item.getZh());
        }
        else if (lang.equals("nl"))
        {
            viewHolder.tw_mean.setText(item.getNl());
        }
        else if (lang.equals("it"))
        {
            viewHolder.tw_mean.setText(item.getIt());
        }
        // The word line is English whatever lang is.
        viewHolder.tw_word.setText(item.getEn());
    }
    
    @Override
    public int getItemCount() {
        return list.size();
    }
    
    /**
     * Keeps the given list object itself rather than a copy.
     */
    public void set_list(List<Word> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Appends each item in order to the current list object, which after set_list is the one the
     * caller passed in; for example, 20 rows plus 10 gives 30, and then every row is redrawn.
     */
    public void add_list(List<Word> list)
    {
        for (int i = 0; i < list.size();i++)
        {
            this.list.add(list.get(i));
        }
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(WordAdapter.ClickListener clickListener) {
        WordAdapter.clickListener = clickListener;
    }
    
    public interface ClickListener {
        void onItemClick(int position, Word item);
    }
    
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView tw_mean,tw_word;
        ViewHolder(View itemView) {
            super(itemView);
            tw_word = itemView.findViewById(R.id.textview_en_word_row_word);
            tw_mean = itemView.findViewById(R.id.textview_mean_row_word);
            itemView.setOnClickListener(this);
        }
        
        @Override
        public void onClick(View v)
        {
            // The position is read when the tap happens, so the Word passed to the listener
            // matches the row's current place in list.
            // Between a data change and the next layout the position is unknown, and the tap is
            // ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
            {
                // clickListener is called without a null check, so it must be registered before
                // any row can be tapped.
                clickListener.onItemClick(getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }
}
