package com.jalvinor.magiceffect.videoeditor.activity;

import unnamed.Ce;
import unnamed.xe;

class ErrorListener implements xe.a {
    final CategoryVideoList owner;

    ErrorListener(CategoryVideoList owner) {
        this.owner = owner;
    }

    @Override
    public void a(Ce ce) {
        //  Empty
    }
}
