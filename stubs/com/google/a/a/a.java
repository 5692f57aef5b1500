// Stand-in for a Guava annotation under its shaded name; it marks a type and does nothing.
package com.google.a.a;

public @interface a {
}
