/*
 * A single chat message for the ChatKit list, carrying text, author, creation date and an optional
 * name color. It also keeps the previous message's sender id and creation date, which the two
 * comparison methods use to tell whether this message starts a new sender run or a new calendar
 * day.
 */
package fr.galnetra.galnetra.discussion.models;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DiscussionViewModel implements IMessage
{
    private String mId;

    private String mText;
    private Author mAuthor;
    private Date mCreatedAt;
    private Integer                 mColor;
    private String                  mPreviousInterlocutorId;
    private Date                    mPreviousMsgCreation;

    public DiscussionViewModel(String id,
                               String text,
                               Author author,
                               Date createdAt,
                               Integer color,
                               String previousInterlocutorId,
                               Date previousMsgCreation)
    {
        this.mId = id;
        this.mText = text;
        this.mAuthor = author;
        this.mCreatedAt = createdAt;
        this.mColor = color;
        this.mPreviousInterlocutorId = previousInterlocutorId;
        this.mPreviousMsgCreation = previousMsgCreation;
    }

    @Override
    public String getId()
    {
        return mId;
    }

    @Override
    public String getText()
    {
        return mText;
    }

    @Override
    public Author getUser()
    {
        return mAuthor;
    }

    @Override
    public Date getCreatedAt()
    {
        return mCreatedAt;
    }

    public Integer getColor()
    {
        return mColor;
    }

    public boolean isInterlocutorDifferentFromPrevious()
    {
        // A null previous id, as for the first message, makes this true. The author and its id
        // must be non-null. For example, author "12" after previous "12" gives false.
        return !mAuthor.getId().equals(mPreviousInterlocutorId);
    }

    public boolean isDateDifferentFromPrevious()
    {
        // the first message of a list has no previous message
        if (mPreviousMsgCreation == null)
            return true;

        // Compares calendar days in the default time zone and ignores the time of day: 23:50 and
        // 00:10 the next day differ, while 08:00 and 20:00 on the same day do not. mCreatedAt must
        // be non-null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return !sdf.format(mCreatedAt).equals(sdf.format(mPreviousMsgCreation));
    }
}
