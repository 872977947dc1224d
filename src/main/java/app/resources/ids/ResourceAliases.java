package app.resources.ids;

import app.resources.common.CommonAttrIds;

/**
 * attrAlias reads CommonAttrIds.attrIdB, so change the value there, not here.
 */
public abstract class ResourceAliases {
    // Attribute id taken over from the common resources
    public final static int attrAlias = CommonAttrIds.attrIdB;
}
