/*
 * Holds one content record as a flat set of JSON-mapped properties: each field has a getter and a
 * setter whose @JSONField name repeats the field's own snake_case name, so fastjson reads and
 * writes exactly those keys. Apart from the two timestamps, nothing is computed and no setter
 * checks or copies its input. The caller chooses every value, while primitives start at false or 0
 * and references at null until set.
 */
package com.fenvovan.luangov.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;
import java.util.List;

/**
 * Suppresses "unused" warnings because many accessors may only be reached by the JSON library
 * through reflection, never by direct calls.
 */
@SuppressWarnings("unused")

public class Content {
    private String _id;
    private String no;
    private String branch_id;
    /**
     * The channel, column and tag setters store the caller's list reference, so later changes to
     * that list show through this object.
     */
    private List<String> channel;
    private List<String> column;
    private String title;
    private String title_color;
    private boolean title_bold;
    private String subhead;
    private String link_url;
    private String thumb_name;
    private String thumb_large;
    private String body;
    private String description;
    private List<String> tag;
    private String author;
    private String copy_from;
    private String copysource_url;
    private String template;
    /**
     * The creation time is taken when the object is constructed, as milliseconds since the epoch
     * from Date.getTime(), not when the record is saved.
     */
    private long create_date = new Date().getTime();
    private boolean status;
    private String site_id;
    private int views;
    /**
     * Field initializers run top to bottom, so this reads create_date after it is set and both
     * start equal. Later calls to setCreate_date do not move update_date. For example,
     * setCreate_date(0) leaves update_date at the construction time.
     */
    private long update_date = create_date;
    private boolean share_on;
    private String share_id;
    private boolean comment_on;
    private int replies;
    private String media_path;
    private String prefix_title;


    /**
     * The explicit name pins the key to "_id" with its leading underscore, whatever name the
     * library would otherwise derive from get_id.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }
    @JSONField(name = "no")
    public String getNo() {
        return no;
    }
    @JSONField(name = "no")
    public void setNo(String no) {
        this.no = no;
    }
    @JSONField(name = "channel")
    public List<String> getChannel() {
        return channel;
    }
    @JSONField(name = "channel")
    public void setChannel(List<String> channel) {
        this.channel = channel;
    }
    @JSONField(name = "column")
    public List<String> getColumn() {
        return column;
    }
    @JSONField(name = "column")
    public void setColumn(List<String> column) {
        this.column = column;
    }
    @JSONField(name = "branch_id")
    public String getBranch_id() {
        return branch_id;
    }
    @JSONField(name = "branch_id")
    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }
    @JSONField(name = "title")
    public String getTitle() {
        return title;
    }
    @JSONField(name = "title")
    public void setTitle(String title) {
        this.title = title;
    }
    @JSONField(name = "title_color")
    public String getTitle_color() {
        return title_color;
    }
    @JSONField(name = "title_color")
    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }
    /**
     * The getter uses the "is" prefix for a boolean. The annotation keeps the key as "title_bold"
     * rather than one derived from the method name, and the same holds for status, share_on and
     * comment_on.
     */
    @JSONField(name = "title_bold")
    public boolean isTitle_bold() {
        return title_bold;
    }
    @JSONField(name = "title_bold")
    public void setTitle_bold(boolean title_bold) {
        this.title_bold = title_bold;
    }
    @JSONField(name = "subhead")
    public String getSubhead() {
        return subhead;
    }
    @JSONField(name = "subhead")
    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }
    @JSONField(name = "link_url")
    public String getLink_url() {
        return link_url;
    }
    @JSONField(name = "link_url")
    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
    @JSONField(name = "thumb_name")
    public String getThumb_name() {
        return thumb_name;
    }
    @JSONField(name = "thumb_name")
    public void setThumb_name(String thumb_name) {
        this.thumb_name = thumb_name;
    }
    @JSONField(name = "thumb_large")
    public String getThumb_large() {
        return thumb_large;
    }
    @JSONField(name = "thumb_large")
    public void setThumb_large(String thumb_large) {
        this.thumb_large = thumb_large;
    }
    @JSONField(name = "body")
    public String getBody() {
        return body;
    }
    @JSONField(name = "body")
    public void setBody(String body) {
        this.body = body;
    }
    @JSONField(name = "description")
    public String getDescription() {
        return description;
    }
    @JSONField(name = "description")
    public void setDescription(String description) {
        this.description = description;
    }
    @JSONField(name = "tag")
    public List<String> getTag() {
        return tag;
    }
    @JSONField(name = "tag")
    public void setTag(List<String> tag) {
        this.tag = tag;
    }
    @JSONField(name = "author")
    public String getAuthor() {
        return author;
    }
    @JSONField(name = "author")
    public void setAuthor(String author) {
        this.author = author;
    }
    @JSONField(name = "copy_from")
    public String getCopy_from() {
        return copy_from;
    }
    @JSONField(name = "copy_from")
    public void setCopy_from(String copy_from) {
        this.copy_from = copy_from;
    }
    @JSONField(name = "copysource_url")
    public String getCopysource_url() {
        return copysource_url;
    }
    @JSONField(name = "copysource_url")
    public void setCopysource_url(String copysource_url) {
        this.copysource_url = copysource_url;
    }
    @JSONField(name = "template")
    public String getTemplate() {
        return template;
    }
    @JSONField(name = "template")
    public void setTemplate(String template) {
        this.template = template;
    }
    /**
     * When fastjson fills an instance through the no-argument constructor and setters, a JSON
     * object without this key leaves the construction time in place rather than 0.
     */
    @JSONField(name = "create_date")
    public long getCreate_date() {
        return create_date;
    }
    @JSONField(name = "create_date")
    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }
    @JSONField(name = "status")
    public boolean isStatus() {
        return status;
    }
    @JSONField(name = "status")
    public void setStatus(boolean status) {
        this.status = status;
    }
    @JSONField(name = "site_id")
    public String getSite_id() {
        return site_id;
    }
    @JSONField(name = "site_id")
    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }
    @JSONField(name = "views")
    public int getViews() {
        return views;
    }
    @JSONField(name = "views")
    public void setViews(int views) {
        this.views = views;
    }
    /**
     * If the JSON carries create_date but no update_date, this keeps the construction-time value
     * and not the parsed create_date, so the two can differ after parsing.
     */
    @JSONField(name = "update_date")
    public long getUpdate_date() {
        return update_date;
    }
    @JSONField(name = "update_date")
    public void setUpdate_date(long update_date) {
        this.update_date = update_date;
    }
    @JSONField(name = "share_on")
    public boolean isShare_on() {
        return share_on;
    }
    @JSONField(name = "share_on")
    public void setShare_on(boolean share_on) {
        this.share_on = share_on;
    }
    @JSONField(name = "share_id")
    public String getShare_id() {
        return share_id;
    }
    @JSONField(name = "share_id")
    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }
    @JSONField (name = "comment_on")
    public boolean isComment_on() {
        return comment_on;
    }
    @JSONField(name = "comment_on")
    public void setComment_on(boolean comment_on) {
        this.comment_on = comment_on;
    }
    @JSONField (name = "replies")
    public int getReplies() {
        return replies;
    }
    @JSONField(name = "replies")
    public void setReplies(int replies) {
        this.replies = replies;
    }
    @JSONField (name = "media_path")
    public String getMedia_path() {
        return media_path;
    }
    @JSONField(name = "media_path")
    public void setMedia_path(String media_path) {
        this.media_path = media_path;
    }
    @JSONField (name = "prefix_title")
    public String getPrefix_title() {
        return prefix_title;
    }
    @JSONField(name = "prefix_title")
    public void setPrefix_title(String prefix_title) {
        this.prefix_title = prefix_title;
    }
}
