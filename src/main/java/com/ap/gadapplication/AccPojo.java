/*
 * Gson-mapped holder for a password-grant token exchange. The constructor fills the grant type,
 * user name and password to send. The access token, token type and user name returned by the
 * server are held in their own fields.
 */
package com.ap.gadapplication;

import com.google.gson.annotations.SerializedName;

public class AccPojo {

    private String grant_type;
    private String UserName;
    private String Password;
    private String access_token;
    private String token_type;
    /**
     * This field is separate from UserName above. It holds the name from the response, while
     * UserName holds the value passed to the constructor, and getUserName returns this field.
     */
    private String userName;

    public AccPojo(String grant_type, String UserName, String Password) {
        this.grant_type = grant_type;
        this.UserName = UserName;
        this.Password = Password;
    }

    public String getAccess_token() {
        return access_token;
    }
    @SerializedName("access_token")
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }
    @SerializedName("token_type")
    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getUserName() {
        return userName;
    }
    @SerializedName("userName")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return Password;
    }
    @SerializedName("Password")
    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getGrant_type() {
        return grant_type;
    }
    @SerializedName("grant_type")
    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }
}
