// Stand-in for ShapeView's ITextViewAttribute (com.github.getActivity:ShapeView, not served): a view whose text colours are styled; no member of it is called yet.
package com.hjq.shape.config

interface ITextViewAttribute
