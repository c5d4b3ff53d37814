/*
 * Sizes and positions the language list from its current height. It gives the padding rows a
 * height that lets the first and last flags be centred, reloads the adapter, then scrolls to the
 * saved language. It returns early when the fragment's binding or list is absent.
 */
package app.guest.main;

import androidx.recyclerview.widget.RecyclerView;

import app.company.AppPrefs;
import app.databinding.MainLayoutBaseBinding;

import hu.peltafen.tablogreg.R;

import kotlin.math.MathKt;

public final class ScrollToSelectedTask implements Runnable {

    public final GuestMainFragment fragment;

    public ScrollToSelectedTask(final GuestMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A null Integer marks a missing binding or list.
        final Integer parentHeight;
        MainLayoutBaseBinding binding = fragment.getBinding();
        if (binding != null && binding.languageList != null) {
            parentHeight = binding.languageList.getHeight();
        }
        else {
            parentHeight = null;
        }

        // Without the list there is nothing to size or scroll.
        if (parentHeight == null) {
            return;
        }
        final int recyclerHeight = parentHeight;
        final int flagHeight = fragment.getControlActivity().getResources()
                .getDimensionPixelSize(R.dimen.main_flag_height);

        // The value is half the list height minus half a flag. For a 600 px list and a 100 px
        // flag, 300 - 50 = 250, so a flag after a 250 px row spans 250 to 350, centred in the
        // list.
        fragment.getAdapter().placeholderHeight = MathKt.roundToInt(
                (recyclerHeight / 2f - flagHeight / 2f));

        // This must come after the height is set, because the reload rebinds the padding rows and
        // they read placeholderHeight.
        fragment.getAdapter().reloadLanguages();

        // The index counts the leading marker row, and the lookup ignores case.
        final int index = fragment.getAdapter().indexOfLanguage(AppPrefs.getLanguageCode());

        // The binding is read again here, and a null binding or list skips the scroll.
        MainLayoutBaseBinding currentBinding = fragment.getBinding();
        if (currentBinding != null) {
            final RecyclerView list = currentBinding.languageList;
            if (list != null) {
                list.scrollToPosition(index);
            }
        }
    }
}
