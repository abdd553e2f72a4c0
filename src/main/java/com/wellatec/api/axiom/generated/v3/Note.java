/*
 * Records a comment with its author's user name and the time it was made; it implements
 * Serializable itself and does not extend Resource. XML order is comments, commentedByUserName,
 * commentedTime, which differs from the order the fields are declared in.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "note", propOrder = {
    "comments",
    "commentedByUserName",
    "commentedTime"
})
public class Note
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    protected String commentedByUserName;
    // The time is written as an xs:dateTime string; Adapter1 converts between that text and
    // DateTime, and a null time leaves the element out.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime commentedTime;
    protected String comments;

    public String getCommentedByUserName() {
        return commentedByUserName;
    }

    public DateTime getCommentedTime() {
        return commentedTime;
    }

    public String getComments() {
        return comments;
    }

    public void setCommentedByUserName(String value) {
        this.commentedByUserName = value;
    }

    public void setCommentedTime(DateTime value) {
        this.commentedTime = value;
    }

    public void setComments(String value) {
        this.comments = value;
    }

}
