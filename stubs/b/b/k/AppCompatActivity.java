// Stand-in for androidx.appcompat.app.AppCompatActivity under this name (the same as b.b.k.i_2).
package b.b.k;

public class AppCompatActivity extends i_2 {
}
