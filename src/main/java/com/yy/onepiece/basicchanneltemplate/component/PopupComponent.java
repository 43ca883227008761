package com.yy.onepiece.basicchanneltemplate.component;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yy.onepiece.base.mvp.BaseMvpDialogFragment;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.basicchanneltemplate.behavior.IComponentLoadBehavior;

/**
 * A component of a template shown on demand as a dialog, on the fragment manager the template was
 * attached to. The create and created hooks are those of {@link Component}.
 */
public abstract class PopupComponent<P extends BasePresenter> extends BaseMvpDialogFragment<P, PresenterView> implements IPopupComponent {
    private ChannelTemplate template;
    private Object attachment;
    private boolean initHidden;
    private boolean componentCreated;
    private int orientation;
    private FragmentManager parentFragmentManager;

    /** The fragment manager to show on when no template hands one (a popup shown from a plain screen). */
    public void setParentFragmentManager(FragmentManager fragmentManager) {
        parentFragmentManager = fragmentManager;
    }

    @Override
    protected P createPresenter() {
        return null;
    }

    /** Subclasses may hand out another presenter than the one createPresenter made. */
    public BasePresenter getPresenter() {
        return presenter;
    }



    @Override
    public void show(Bundle args) {
        FragmentManager fragmentManager = template == null ? parentFragmentManager : template.getFragmentManager();
        if (fragmentManager == null || isAdded()) {
            return;
        }
        if (!isStateSaved()) {
            setArguments(args);
        }
        show(fragmentManager, getClass().getName());
    }

    /** Shows this popup on the given manager, for callers outside a channel template. */
    public void show(Bundle args, FragmentManager fragmentManager) {
        if (fragmentManager == null || isAdded()) {
            return;
        }
        if (!isStateSaved()) {
            setArguments(args);
        }
        show(fragmentManager, getClass().getName());
    }

    /** Shows this popup as a component of the given template, on the given manager. */
    public void show(ChannelTemplate template, FragmentManager fragmentManager) {
        setTemplate(template);
        show((Bundle) null, fragmentManager);
    }

    @Override
    public void hide() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean isShowing() {
        return isAdded() && getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter instanceof TemplatePresenter) {
            ((TemplatePresenter) presenter).setTemplate(template);
        }
    }

    /**
     * Makes the window's decor now: subclasses size and place the window here, and a floating
     * dialog theme would set it back to wrap its content when the content view is set.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getDecorView();
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateComponentView(inflater, container, savedInstanceState);
    }

    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreateViewDone(View view, @Nullable Bundle savedInstanceState) {
        onComponentViewCreated(view, savedInstanceState);
    }

    public void onComponentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        onContentViewCreated(view, savedInstanceState);
    }

    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onOrientationChanged(true);
        }
        setComponentCreated(true);
        IComponentLoadBehavior loadBehavior = template == null ? null : template.getBehavior(IComponentLoadBehavior.class);
        if (loadBehavior != null) {
            loadBehavior.onComponentLoad(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public ChannelTemplate getTemplate() {
        return template;
    }

    @Override
    public void setTemplate(ChannelTemplate template) {
        this.template = template;
        if (presenter instanceof TemplatePresenter) {
            ((TemplatePresenter) presenter).setTemplate(template);
        }
    }

    @Override
    public void setAttachment(Object obj) {
        attachment = obj;
    }

    @Override
    public Object getAttachment() {
        return attachment;
    }

    @Override
    public Fragment getContent() {
        return this;
    }

    @Override
    public boolean isInitHidden() {
        return initHidden;
    }

    @Override
    public void setInitHidden(boolean hidden) {
        initHidden = hidden;
    }

    @Override
    public void showSelf() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void hideSelf() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isComponentCreated() {
        return componentCreated;
    }

    @Override
    public void setComponentCreated(boolean componentCreated) {
        this.componentCreated = componentCreated;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
    }
}
