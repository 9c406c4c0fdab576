/*
 * Picks drawable placeholders for resource items. getDefaultHolder picks a large icon from the
 * numeric type alone, using BaseDataUtil's type checks. getSmallDefaultHolder looks at the file
 * extension first and uses the type checks only when the extension is not audio, PDF, Word, zip or
 * rar. In both, the first matching check wins and default_avatar covers anything unmatched.
 */
package com.talretix.preparationtools.utils;

import com.talretix.preparationtools.R;

public class TypeHelper {

    public static int getDefaultHolder(int mtype) {
        // The checks run in a fixed order and the first true one decides, so a type matched by
        // more than one BaseDataUtil check gets the earlier icon.
        if (BaseDataUtil.isShiTi(mtype)) {
            return R.drawable.icon_shiti;
        } else if (BaseDataUtil.isShiJuan(mtype)) {
            return R.drawable.icon_shijuan;
        } else if (BaseDataUtil.isShiPin(mtype)) {
            return R.drawable.icon_shiping;
        } else if (BaseDataUtil.isXueXiDan(mtype)) {
            return R.drawable.icon_xuexidang;
        } else if (BaseDataUtil.isKeJian(mtype)) {
            return R.drawable.icon_kejian;
        } else if (BaseDataUtil.isJiaoAn(mtype)) {
            return R.drawable.icon_jiaoan;
        } else {
            return R.drawable.default_avatar;
        }
    }


    public static int getSmallDefaultHolder(int type, String ext) {

        // A null extension returns default_avatar before any type check runs, even when the type
        // alone would pick an icon.
        if (ext == null) {
            return R.drawable.default_avatar;
        }

        String dotExt = ext;
        // Extensions are compared with a leading dot and without regard to case, so "PDF" and
        // ".pdf" both give the PDF icon. The audio check gets the extension exactly as passed.
        if (!ext.startsWith(".")) {
            dotExt = "." + ext;
        }

        if (IntentHelper.isAudio(ext)) {
            return R.drawable.icon_music_;
        } else if (".pdf".equalsIgnoreCase(dotExt)) {
            return R.drawable.icon_pdf_;
        } else if (".doc".equalsIgnoreCase(dotExt) ||
                ".docx".equalsIgnoreCase(dotExt)) {
            return R.drawable.icon_word_;
        } else if (".zip".equalsIgnoreCase(dotExt) ||
                ".rar".equalsIgnoreCase(dotExt)) {
            return R.drawable.icon_html;
        } else {
            if (BaseDataUtil.isShiTi(type)) {
                return R.drawable.icon_shiti_small;
            } else if (BaseDataUtil.isShiJuan(type)) {
                return R.drawable.icon_shijuan_small;
            } else if (BaseDataUtil.isShiPin(type)) {
                return R.drawable.icon_shipin_small;
            } else if (BaseDataUtil.isXueXiDan(type)) {
                return R.drawable.icon_xuexidan_small;
            } else if (BaseDataUtil.isKeJian(type)) {
                return R.drawable.icon_kejian;
            } else if (BaseDataUtil.isJiaoAn(type)) {
                return R.drawable.icon_jiaoan_small;
            } else {
                return R.drawable.default_avatar;
            }
        }
    }
}
