package com.calvalia.app.android.view.keyboard.data;

/**
 * One page of the emoticon keyboard.
 */
public class PageEntity {
}
