/*
 * Empty interface with no members; implementing it imposes no methods on a class.
 */
package com.ixvivan.biz.plugin

interface IXHWxShareBridge {
}
