package com.privatia.beersnack;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of InfoRecipeActivity's ViewPager: a recipe step's image and description. The step
 * number shows in the page's tab title, so the page itself does not keep it.
 */
public class PageFragment extends Fragment {
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_IMAGE = "image";

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public static PageFragment newInstance(int step, String description, int image) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DESCRIPTION, description);
        args.putInt(ARG_IMAGE, image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        ((TextView) view.findViewById(R.id.description_step)).setText(getArguments().getString(ARG_DESCRIPTION));
        ((ImageView) view.findViewById(R.id.image_step)).setImageResource(getArguments().getInt(ARG_IMAGE));
        return view;
    }
}
