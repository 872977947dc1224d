package subscriptions;

import java.util.List;

/**
 * One subscription pack offered on the plans screen, as stored with the subscriptions.
 */
public class PackItem {

    public String id;
    public String title;
    public String description;
    public String imageUrl;
    public String logoUrl;
    public List<String> features;
    public Object offer;
    public boolean isSvod;
    public boolean isExpanded;
}
