package com.welmeren.common.data.mappers.enums;

/**
 * Kind of asset a tile stands for.
 */
public enum AssetType {
    VIDEO, AUDIO, ARTICLE, UNKNOWN;
}
