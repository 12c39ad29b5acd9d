/*
 * Chat user for the ChatKit list, holding the id, display name and avatar that IUser requires,
 * plus an image value chosen from the sender's interlocutor type. The presenter builds one per
 * message with a null avatar.
 */
package fr.galnetra.galnetra.discussion.models;

import com.stfalcon.chatkit.commons.models.IUser;

public class Author implements IUser
{
    private String mId;
    private String mName;
    private String mAvatar;
    private Integer mInterlocutorImg;

    public Author(String id, String name, String avatar, Integer interlocutorImg)
    {
        this.mId = id;
        this.mName = name;
        this.mAvatar = avatar;
        this.mInterlocutorImg = interlocutorImg;
    }


    @Override
    public String getId()
    {
        return mId;
    }

    @Override
    public String getName()
    {
        return mName;
    }

    @Override
    public String getAvatar()
    {
        return mAvatar;
    }

    public void setInterlocutorImg(Integer interlocutorImg) {this.mInterlocutorImg = interlocutorImg;}

    public Integer getInterlocutorImg()
    {
        return mInterlocutorImg;
    }
}
