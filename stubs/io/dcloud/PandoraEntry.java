// Stand-in for the entry activity of the HTML5 app runtime that this app runs on.
package io.dcloud;

public class PandoraEntry extends android.app.Activity {
}
