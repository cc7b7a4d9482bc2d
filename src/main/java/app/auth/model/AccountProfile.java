/*
 * Plain mutable record: six public string fields, no methods or checks.
 */
package app.auth.model;

public class AccountProfile {
    public String userId;
    public String name;
    public String email;
    public String photo;
    public String locale;
    public String token;

}
