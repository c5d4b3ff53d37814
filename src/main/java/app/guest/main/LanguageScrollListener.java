/*
 * Turns the position where the snapping language list comes to rest into the saved language. When
 * scrolling stops, it takes the item the SnapHelper snapped to, stores it through AppPrefs and
 * asks the fragment to refresh with UPDATE_UI.
 */
package app.guest.main;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.company.AppPrefs;

import org.jetbrains.annotations.NotNull;

public final class LanguageScrollListener extends RecyclerView.OnScrollListener {

    public final GuestMainFragment fragment;
    public final SnapHelper snapHelper;

    public LanguageScrollListener(GuestMainFragment fragment, SnapHelper snapHelper) {
        super();
        this.fragment = fragment;
        this.snapHelper = snapHelper;
    }

    @Override
    public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        // Acting only on SCROLL_STATE_IDLE means flags passed during a drag or fling are not
        // saved.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // findSnapView can return null, for example when the layout manager has no children;
            // then nothing is saved.
            final View selectedView = snapHelper.findSnapView((LinearLayoutManager) fragment.layoutManager.getValue());

            if (selectedView != null) {
                // The adapter position is used rather than the child index, so it lines up with
                // the adapter's items list.
                final int index = ((LinearLayoutManager) fragment.layoutManager.getValue()).getPosition(selectedView);
                final String langCode = fragment.getAdapter().items.get(index);
                // Only empty strings are skipped. Any other item, the markers included, is stored
                // as the language code, lowercased as the adapter compares it.
                if (langCode.length() != 0) {
                    AppPrefs.setLanguageCode(langCode.toLowerCase());

                    fragment.accept(MainViewModel.MainEvent.UPDATE_UI, null);
                }
            }
        }
    }
}
