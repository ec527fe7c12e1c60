/*
 * Turns a list of Objects, each cast to RecipeModel, into item_recipe rows that show the recipe's
 * image and name. Tapping a row first passes its adapter position to the listener, then starts
 * InfoRecipeActivity with that recipe's getId_cat value. The adapter keeps the caller's list
 * reference rather than a copy.
 */
package com.privatia.beersnack.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatia.beersnack.InfoRecipeActivity;
import com.privatia.beersnack.R;
import com.privatia.beersnack.RecipeModel;

import java.util.ArrayList;

/**
 * Shows MainActivity's shared list: each RecipeModel row is its image and name, and a tap reports
 * the row's position to the listener and opens InfoRecipeActivity for that recipe.
 */
public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.RecipeViewHolder> {

    /**
     * Called with the tapped row's adapter position before the detail screen is started.
     */
    public interface RecyclerViewClickListener {
        void recyclerViewListClicked(int position);
    }

    private Context mContext;
    /**
     * Holds plain Objects, but binding and clicking both cast them to RecipeModel.
     */
    private ArrayList<Object> mList;
    private RecyclerViewClickListener mListener;

    public RecipeAdapter(Context context, ArrayList<Object> list, RecyclerViewClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recipe, parent, false);
        return new RecipeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecipeViewHolder holder, int position) {
        RecipeModel recipe = (RecipeModel) mList.get(position);
        holder.image.setImageResource(recipe.getImageRecipe());
        holder.name.setText(recipe.getNameRecipe());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RecipeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView name;

        RecipeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_recipe);
            name = itemView.findViewById(R.id.name_recipe);
            // The holder is an inner class acting as its own click listener, so it can reach the
            // adapter's list, context and listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than stored at bind time, so it reflects
            // later inserts or removals.
            int position = getAdapterPosition();
            mListener.recyclerViewListClicked(position);
            Intent intent = new Intent(mContext, InfoRecipeActivity.class);
            // The receiving activity must read the same "id" key to get this value.
            intent.putExtra("id", ((RecipeModel) mList.get(position)).getId_cat());
            mContext.startActivity(intent);
        }
    }
}
