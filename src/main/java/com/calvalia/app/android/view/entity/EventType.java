package com.calvalia.app.android.view.entity;

public enum EventType {
    /**
     * Constant names feed name() and valueOf(), so renaming them breaks lookups.
     */
    createConversation,//创建会话
    deleteConversation,//删除会话
    draft,//草稿
    addFriend//添加好友
}
