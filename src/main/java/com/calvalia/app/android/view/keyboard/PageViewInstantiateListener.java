package com.calvalia.app.android.view.keyboard;

import android.view.View;
import android.view.ViewGroup;

import com.calvalia.app.android.view.keyboard.data.PageEntity;

/**
 * Builds the view for one page. The bound limits entities to PageEntity subtypes.
 */
public interface PageViewInstantiateListener<T extends PageEntity> {

    /**
     * 实例化Page
     *
     * @param position         Page的position
     * @param pageEntity  Page实体对象
     * @return Page的view
     */
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
