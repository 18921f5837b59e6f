/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.zendevo.zendevo.module.roll.adapter;

public abstract class AbstractFragmentHelper
{
}
