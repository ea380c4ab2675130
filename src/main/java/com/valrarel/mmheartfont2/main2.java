package com.valrarel.mmheartfont2;

// Another module of the app; this screen names it only as a field's type.
public class main2 {
}
