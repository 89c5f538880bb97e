/*
 * Pairs the main screen's view, which receives the version result, with a presenter that fetches
 * it.
 */
package com.calvalia.app.android.ui;

import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.BaseView;
import com.calvalia.app.android.model.VersionModel;

public class MainContract {

    interface View extends BaseView<Presenter> {

        void success(VersionModel versionModel);
    }

    interface Presenter extends BasePresenter<View> {

        void getLatestVersion();

    }
}
