/*
 * Binds Category objects to row_categories_main rows. Each row shows the category name in the
 * language code given to the constructor, and five fixed English names at fixed positions also get
 * a background drawable. set_list replaces the whole list and redraws it, and a row tap goes
 * through ViewHolder.onClick to the one listener registered with setOnItemClickListener.
 */
package com.pelrelor.learningenglish2020.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelor.learningenglish2020.R;
import com.pelrelor.learningenglish2020.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoriesWordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until set_list supplies data.
     */
    public List<Category> list;
    /**
     * Static, so every instance of this adapter shares it, and the latest setOnItemClickListener
     * call applies to all of them.
     */
    private static ClickListener clickListener;
    private Context context;

    /**
     * Selects which Category getter fills the row name, by exact string match.
     */
    String lang = "";

    public CategoriesWordsAdapter(Context context, String lang) {
        this.context = context;
        list = new ArrayList<>();
        this.lang = lang;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_categories_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Category item = list.get(position);
        // Only the ten listed codes set the text; any other code leaves the TextView as it was.
        if (lang.equals("en"))
        {
            viewHolder.tw_name_category.setText(item.getEn());
        }
        else if (lang.equals("ar"))
        {
            viewHolder.tw_name_category.setText(item.getAr());
        }
        else if (lang.equals("es"))
        {
            viewHolder.tw_name_category.setText(item.getEs());
        }
        else if (lang.equals("fa"))
        {
            viewHolder.tw_name_category.setText(item.getFa());
        }
        else if (lang.equals("fr"))
        {
            viewHolder.tw_name_category.setText(item.getFr());
        }
        else if (lang.equals("hi"))
        {
            viewHolder.tw_name_category.setText(item.getHi());
        }
        else if (lang.equals("tr"))
        {
            viewHolder.tw_name_category.setText(item.getTr());
        }
        else if (lang.equals("zh"))
        {
            viewHolder.tw_name_category.setText(item.getZh());
        }
        else if (lang.equals("nl"))
        {
            viewHolder.tw_name_category.setText(item.getNl());
        }
        else if (lang.equals("it"))
        {
            viewHolder.tw_name_category.setText(item.getIt());
        }
        // A background is applied only when both the English name and the position match, for
        // example "Numbers" at index 2. The same category at any other index, and every other one,
        // gets no background.
        if(item.getEn().equals("A ... Z") && position == 0) {
            // setBackground exists only from API 16 (JELLY_BEAN), so older devices use
            // setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                viewHolder.relativeLayout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.item5));
            } else {
                viewHolder.relativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.item5));
            }
        }
        else if(item.getEn().equals("Words") && position == 1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                viewHolder.relativeLayout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.item1));
            } else {
                viewHolder.relativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.item1));
            }
        }
        else if(item.getEn().equals("Numbers") && position == 2) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                viewHolder.relativeLayout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.item3));
            } else {
                viewHolder.relativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.item3));
            }
        }
        else if(item.getEn().equals("Speaking") && position == 3) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                viewHolder.relativeLayout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.item4));
            } else {
                viewHolder.relativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.item4));
            }
        }
        else if(item.getEn().equals("Idioms") && position == 4) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                viewHolder.relativeLayout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.item2));
            } else {
                viewHolder.relativeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.item2));
            }
        }
        else {
            // A recycled row may still hold another category's background.
            viewHolder.relativeLayout.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the given list object itself rather than a copy, and redraws every row because no
     * finer change is reported.
     */
    public void set_list(List<Category> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        CategoriesWordsAdapter.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, Category item);
    }

    /**
     * Holds the row's name TextView and the RelativeLayout whose background marks the fixed
     * categories; as an inner class, it reads the adapter's list directly when tapped.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tw_name_category;
        RelativeLayout relativeLayout;
        ViewHolder(View itemView) {
            super(itemView);
            tw_name_category = itemView.findViewById(R.id.textview_row_categories_main);
            relativeLayout = itemView.findViewById(R.id.relative_parent_for_color_row_categorie_main);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens, so it matches the row's current place in
            // list.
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
