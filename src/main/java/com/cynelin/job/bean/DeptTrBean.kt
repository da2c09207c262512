/*
 * Holds one teacher entry; every field has a default, and only repeatCount, starting at 1, is
 * mutable.
 */
package com.cynelin.job.bean

data class DeptTrBean(val teacherName: String = "",
                      val hrCode: String = "",
                      val teacherId: String = "",
                      var repeatCount:Int =1,
                      val sex:Int =3) {


}
