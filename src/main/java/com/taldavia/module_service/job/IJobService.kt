/*
 * Declares an empty ARouter provider interface for the job module's service.
 */
package com.taldavia.module_service.job

import com.alibaba.android.arouter.facade.template.IProvider

interface IJobService : IProvider
