// Stand-in for ShapeView's ITextColorStyleable (com.github.getActivity:ShapeView, not served): the style attributes of a text colour; no member of it is called yet.
package com.hjq.shape.config

interface ITextColorStyleable
