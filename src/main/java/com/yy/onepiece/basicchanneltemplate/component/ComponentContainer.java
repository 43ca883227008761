package com.yy.onepiece.basicchanneltemplate.component;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.basicchanneltemplate.control.PriorityComponentControl;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of a template. Its components are keyed by the id of the view they are placed in; a
 * key that is no view of the page (a popup's) keeps the component for showing on demand.
 */
public abstract class ComponentContainer extends Component<BasePresenter> {
    private SparseArray<IComponent> components = new SparseArray<>();
    private final PriorityComponentControl priorityControl = new PriorityComponentControl(this);

    public void setComponents(SparseArray<IComponent> components) {
        this.components = components;
    }

    public void registerComponents(ChannelTemplate template) {
        setTemplate(template);
        for (int i = 0; i < components.size(); i++) {
            components.valueAt(i).setTemplate(template);
        }
    }

    public List<IComponent> getIncludeComponents() {
        List<IComponent> list = new ArrayList<>(components.size());
        for (int i = 0; i < components.size(); i++) {
            list.add(components.valueAt(i));
        }
        return list;
    }

    public IComponent getComponent(int key) {
        return components.get(key);
    }

    public PriorityComponentControl getPriorityControl() {
        return priorityControl;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateComponents(components);
    }

    /**
     * Takes the given components in and places each whose key is a view of this page.
     */
    public void updateComponents(SparseArray<IComponent> added) {
        View root = getView();
        FragmentTransaction transaction = root == null ? null : getChildFragmentManager().beginTransaction();
        for (int i = 0; i < added.size(); i++) {
            int key = added.keyAt(i);
            IComponent component = added.valueAt(i);
            if (components != added) {
                components.put(key, component);
            }
            component.setTemplate(getTemplate());
            Fragment content = component.getContent();
            if (transaction != null && !content.isAdded() && root.findViewById(key) != null) {
                transaction.add(key, content);
                if (component.isInitHidden()) {
                    transaction.hide(content);
                }
            }
        }
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
        }
    }

    public void removeComponent(int key) {
        IComponent component = components.get(key);
        if (component != null) {
            components.remove(key);
            detach(component);
        }
    }

    public void removeAllComponents() {
        for (int i = 0; i < components.size(); i++) {
            detach(components.valueAt(i));
        }
        components.clear();
    }

    private void detach(IComponent component) {
        Fragment content = component.getContent();
        if (content.isAdded() && content.getFragmentManager() != null) {
            content.getFragmentManager().beginTransaction().remove(content).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        priorityControl.detachContainer();
    }
}
