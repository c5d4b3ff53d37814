/*
 * Saves the tapped paper size under "paperSize" and redraws every row of the owning adapter, so
 * the selection icon follows the new choice.
 */
package app.settings;

import android.view.View;

import app.company.AppPrefs;

public final class PaperSizeClickListener implements View.OnClickListener {

    public final PaperSizeAdapter.PaperSizeViewHolder holder;
    public final String paperSize;

    public PaperSizeClickListener(PaperSizeAdapter.PaperSizeViewHolder holder, String paperSize) {
        this.holder = holder;
        this.paperSize = paperSize;
    }

    @Override
    public final void onClick(View view) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the rebind that follows already sees the new value.
        AppPrefs.getEditor().putString("paperSize", paperSize).apply();
        holder.adapter.notifyDataSetChanged();
    }
}
