// Stand-in for the chart library's axis dependency, under the name the app's build used.
package b.b.a.a.c;

public enum q {
    LEFT
}
