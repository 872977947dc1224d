package com.welmeren.common.presentation.base;

import com.welmeren.common.data.mappers.enums.TileType;

/**
 * Callback for the resume-playing row: play resumes the item at resumePoint, info opens its
 * details.
 */
public interface OnResumePlayClickListener {
    void onResumePlayClick(String id, TileType type, long resumePoint);

    void onResumeInfoClick(String id, TileType type, long resumePoint);
}
