// Stand-in for ShapeView's ITextColorStyleable (com.github.getActivity:ShapeView, not served): the style attributes of a text colour; the app calls none of its members.
package com.hjq.shape.config

interface ITextColorStyleable
