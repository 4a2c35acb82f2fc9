/*
 * Shows DataContentsProvider's chapters in a vertical list and, on a tap, asks MainActivity to
 * open the pager at that chapter, so it works only inside MainActivity.
 */
package com.draterel.MathematicsUrdu.montessori;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draterel.MathematicsUrdu.montessori.PhyAdapters.ContentsDataAdapter;
import com.draterel.MathematicsUrdu.montessori.model.DataContentsProvider;
import com.draterel.MathematicsUrdu.montessori.model.RecyclerItemClickListener;

/**
 * The chapter list: a tap opens the pages at the chapter's first page.
 */
public class MainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView chapters = (RecyclerView) inflater.inflate(R.layout.fragment_main, container, false);
        chapters.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The row position is passed to showPages as the chapter number, so the adapter's order
        // must follow DataContentsProvider's chapter order.
        chapters.setAdapter(new ContentsDataAdapter(new DataContentsProvider(getActivity()).dataSet()));
        chapters.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ((MainActivity) getActivity()).showPages(position, 0);
            }
        }));
        return chapters;
    }

    @Override
    public void onResume() {
        // The bar is shown again here because the splash screen hides it, and coming back from the
        // pager also lands on this fragment.
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().show();
    }
}
