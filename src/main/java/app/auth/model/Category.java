/*
 * Plain mutable record: three public string fields, no methods or checks.
 */
package app.auth.model;

public class Category {
    public String id;
    public String title;
    public String image;

}
