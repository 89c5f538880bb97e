package com.calvalia.app.android.view.imagepicker;

import java.io.Serializable;

/**
 * One picture of a picker folder.
 */
public class ImageItem implements Serializable {
}
