// Stand-in for ShapeView's IShapeDrawableStyleable (com.github.getActivity:ShapeView, not served): the style attributes of a shape drawable; no member of it is called yet.
package com.hjq.shape.config

interface IShapeDrawableStyleable
