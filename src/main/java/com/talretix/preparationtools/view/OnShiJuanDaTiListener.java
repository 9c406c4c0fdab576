/*
 * Callbacks a host supplies: question data, an audio path and back handling.
 */
package com.talretix.preparationtools.view;

import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;

public interface OnShiJuanDaTiListener {

     ShiJuanTiMuInfo getSubTopicListEntityList();
     String getShiTiAudioPath();
      boolean onBackFragment();
 }
