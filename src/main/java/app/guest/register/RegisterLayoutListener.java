/*
 * Re-fits the registration screen whenever its layout changes. The work is deferred with a post to
 * the container. It reads how much of the window is visible and picks an "open" or "closed" height
 * for the input container from the dimension resources, depending on whether the visible bottom
 * lies above 60% of the screen height. It then places the input container so that it ends at the
 * visible bottom, and sizes the welcome title and the page counter to fill the space above it,
 * less 20 px. The hint image and its container get the fixed imageHeight. fittedBottom is shared
 * between runs and makes each distinct visible bottom be fitted only once.
 */
package app.guest.register;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding.RegFlowBaseBinding;

import hu.peltafen.tablogreg.R;

public final class RegisterLayoutListener implements View.OnLayoutChangeListener {
    /**
     * Supplies the binding, which is fetched again at each step because the view can be torn down
     * between runs.
     */
    public final GuestRegistrationFragment fragment;
    /**
     * The y position the welcome title is pinned to, in the same pixel coordinates as screenSize.
     */
    public final float textTop;
    public final View view;
    public final float imageHeight;
    /**
     * A reused rectangle that is overwritten with the visible window frame on every run.
     */
    public final Rect visibleFrame;
    /**
     * Only y is used: it is the full screen height against which the 60% threshold and the sizes
     * are computed.
     */
    public final Point screenSize;
    /**
     * The visible bottom the views were last fitted to. The fitting requests a new layout, which
     * calls this listener again; an unchanged bottom ends that loop.
     */
    private int fittedBottom = -1;

    public RegisterLayoutListener(GuestRegistrationFragment fragment, View view, Rect visibleFrame, Point screenSize, float textTop, float imageHeight) {
        this.fragment = fragment;
        this.view = view;
        this.visibleFrame = visibleFrame;
        this.screenSize = screenSize;
        this.textTop = textTop;
        this.imageHeight = imageHeight;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // With no binding or container, nothing is posted and this layout change is skipped.
        RegFlowBaseBinding binding = this.fragment.getBinding();
        if (binding != null) {
            RelativeLayout containerLayout = binding.containerLayout;
            if (containerLayout != null) {
                // Posting runs the fitting after the current layout pass. The requestLayout calls
                // below then start a new pass instead of landing in the one in progress.
                containerLayout.post(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            // Fills visibleFrame with the part of the window currently visible, in
                            // screen coordinates.
                            RegisterLayoutListener.this.view.getWindowVisibleDisplayFrame(RegisterLayoutListener.this.visibleFrame);
                            if (RegisterLayoutListener.this.visibleFrame.bottom == fittedBottom) {
                                return;
                            }
                            // Recorded before any resizing. A failure partway through therefore
                            // still counts this bottom as fitted, and it is not tried again until
                            // the bottom changes.
                            fittedBottom = RegisterLayoutListener.this.visibleFrame.bottom;
                            int containerHeight;
                            // With a 1920 px screen the threshold is 1152. A visible bottom of
                            // 1000 selects the open height and 1920 selects the closed height.
                            if (RegisterLayoutListener.this.visibleFrame.bottom < RegisterLayoutListener.this.screenSize.y * 0.6f) {
                                containerHeight = RegisterLayoutListener.this.fragment.getResources().getDimensionPixelSize(R.dimen.guest_reg_input_container_height_open);
                            } else {
                                containerHeight = RegisterLayoutListener.this.fragment.getResources().getDimensionPixelSize(R.dimen.guest_reg_input_container_height_closed);
                            }

                            {
                                RegFlowBaseBinding binding = RegisterLayoutListener.this.fragment.getBinding();
                                if (binding != null) {
                                    RelativeLayout inputContainer = binding.inputContainer;
                                    if (inputContainer != null) {
                                        // Moves the input container so that its top sits one
                                        // container height above the visible bottom. For example,
                                        // a bottom of 1000 and a height of 300 put it at y 700.
                                        inputContainer.setY((float) RegisterLayoutListener.this.visibleFrame.bottom - (float) containerHeight);
                                    }
                                }
                            }
                            {
                                final RegFlowBaseBinding binding = RegisterLayoutListener.this.fragment.getBinding();
                                if (binding != null) {
                                    final TextView welcomeTextView = binding.welcomeTitle;
                                    if (welcomeTextView != null) {
                                        welcomeTextView.setY(RegisterLayoutListener.this.textTop);
                                    }
                                }
                            }
                            {
                                final RegFlowBaseBinding binding = RegisterLayoutListener.this.fragment.getBinding();
                                if (binding != null) {
                                    final TextView welcomeTextView = binding.welcomeTitle;
                                    if (welcomeTextView != null) {
                                        final ViewGroup.LayoutParams params = welcomeTextView.getLayoutParams();
                                        if (params != null) {
                                            final int screenHeight = RegisterLayoutListener.this.screenSize.y;
                                            // This reduces to (bottom - containerHeight) - textTop
                                            // - 20, the distance from the title's top to 20 px
                                            // above the input container. With screen 1920, bottom
                                            // 1000, container 300 and textTop 200, it gives 1920 -
                                            // 200 - 1220 - 20 = 480.
                                            params.height = screenHeight - (int) RegisterLayoutListener.this.textTop
                                                    - (int) (screenHeight - ((float) RegisterLayoutListener.this.visibleFrame.bottom - containerHeight))
                                                    - 20;
                                        }
                                    }
                                }
                            }

                            {
                                final RegFlowBaseBinding binding = RegisterLayoutListener.this.fragment.getBinding();
                                if (binding != null) {
                                    final TextView welcomeTextView = binding.welcomeTitle;
                                    if (welcomeTextView != null) {
                                        // Changing the LayoutParams fields in place does not
                                        // trigger a layout on its own, so each resized view asks
                                        // for one.
                                        welcomeTextView.requestLayout();
                                    }
                                }
                            }

                            {
                                final RegFlowBaseBinding binding = RegisterLayoutListener.this.fragment.getBinding();
                                if (binding != null) {
                                    final RelativeLayout pageCounterContainer = binding.pageCounterContainer;
                                    if (pageCounterContainer != null) {
                                        final ViewGroup.LayoutParams params = pageCounterContainer.getLayoutParams();
                                        if (params != null) {
                                            final int screenHeight = RegisterLayoutListener.this.screenSize.y;

                                            // This reduces to bottom - containerHeight - 20, the
                                            // space from the screen top to 20 px above the input
                                            // container. With the numbers above, it is 1000 - 300
                                            // - 20 = 680.
                                            params.height =
                                                    screenHeight
                                                            - ((int) (screenHeight - ((float) RegisterLayoutListener.this.visibleFrame.bottom - containerHeight)))
                                                            - 20
                                            ;
                                        }
                                    }
                                }
                            }

                            {
                                final RegFlowBaseBinding binding = RegisterLayoutListener.this.fragment.getBinding();
                                if (binding != null) {
                                    final RelativeLayout pageCounterContainer = binding.pageCounterContainer;
                                    if (pageCounterContainer != null) {
                                        pageCounterContainer.requestLayout();
                                    }
                                }
                            }

                            {
                                final RegFlowBaseBinding binding = RegisterLayoutListener.this.fragment.getBinding();
                                if (binding != null) {
                                    final ImageView regHintImage = binding.regHintImage;
                                    if (regHintImage != null) {
                                        final ViewGroup.LayoutParams params = regHintImage.getLayoutParams();
                                        if (params != null) {
                                            // The height does not depend on the visible frame. Any
                                            // fractional part of imageHeight is dropped by the int
                                            // cast.
                                            params.height = (int)RegisterLayoutListener.this.imageHeight;
                                        }
                                    }
                                }
                            }

                            {
                                final RegFlowBaseBinding binding = RegisterLayoutListener.this.fragment.getBinding();
                                if (binding != null) {
                                    final ImageView regHintImage = binding.regHintImage;
                                    if (regHintImage != null) {
                                        regHintImage.requestLayout();
                                    }
                                }
                            }

                            {
                                final RegFlowBaseBinding binding = RegisterLayoutListener.this.fragment.getBinding();
                                if (binding != null) {
                                    final LinearLayout regHintContainer = binding.regHintContainer;
                                    if (regHintContainer != null) {
                                        final ViewGroup.LayoutParams params = regHintContainer.getLayoutParams();
                                        if (params != null) {
                                            // The hint container gets the same height as the
                                            // image, so the two stay the same size.
                                            params.height = (int)RegisterLayoutListener.this.imageHeight;
                                        }
                                    }
                                }
                            }

                            {
                                final RegFlowBaseBinding binding = RegisterLayoutListener.this.fragment.getBinding();
                                if (binding != null) {
                                    final LinearLayout regHintContainer = binding.regHintContainer;
                                    if (regHintContainer != null) {
                                        regHintContainer.requestLayout();
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        }
    }
}
