package guide;

import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;

/**
 * A channel row of the TV guide, made from the channel's section of the guide feed.
 */
public class GuideChannel extends EPGChannel {

    public GuideChannel(String id, String name, String logoUrl) {
        super(id, name, logoUrl);
    }

    public static GuideChannel from(SectionUiModel section) {
        return new GuideChannel(section.getId(), section.getTitle(), section.getLogoUrl());
    }
}
