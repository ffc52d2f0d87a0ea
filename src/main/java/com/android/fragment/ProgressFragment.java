package com.android.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannetia.consumer.R;

/**
 * 带加载进度的Fragment：视图为 R.layout.fragment_progress，内容隐藏时显示进度条，内容为空时显示空提示。
 */
public class ProgressFragment extends Fragment {

    /**
     * Whether this fragment shows its own progress; read when the view is built, so the progress
     * layout is only there when it was true at that time.
     */
    protected boolean progressEnabled;

    private View progressContainer;
    private View contentContainer;
    private View contentView;
    private TextView emptyView;

    /**
     * False once the fragment has stopped; the progress views are then left as they are.
     */
    private boolean active = true;

    /**
     * Puts the content into the progress layout returned as this fragment's view.
     */
    public void setContentView(View view) {
        // getView() is null until the fragment's view has been created, so call this only after
        // that.
        View root = getView();
        progressContainer = root.findViewById(R.id.progress_container);
        contentContainer = root.findViewById(R.id.content_container);
        emptyView = (TextView) root.findViewById(android.R.id.empty);
        contentView = view;
        ((ViewGroup) contentContainer).addView(view, 0);
    }

    /**
     * emptyView is null until setContentView has run, so call this only after it.
     */
    public void setEmptyText(int resId) {
        emptyView.setText(resId);
    }

    /**
     * Shows the content, or the progress in its place; does nothing without the progress layout.
     */
    public void setContentShown(boolean shown) {
        // contentView is null until setContentView runs. Calls made before it are ignored.
        if (!active || contentView == null) {
            return;
        }
        // The progress and the content are never visible together.
        progressContainer.setVisibility(shown ? View.GONE : View.VISIBLE);
        contentContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the empty text in place of the content; does nothing without the progress layout.
     */
    public void setContentEmpty(boolean empty) {
        if (!active || contentView == null) {
            return;
        }
        contentView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * setActive(false) leaves the progress views frozen; onStart sets active back to true.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }
}
