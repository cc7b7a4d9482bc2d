package app.auth.model;

/**
 * Public mutable fields, all null until assigned; nothing here checks them.
 */
public class UserProfile {
    public String name;
    public String email;
    public String photo;

}
