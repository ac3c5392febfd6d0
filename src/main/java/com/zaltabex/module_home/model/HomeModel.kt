/*
 * Loads law articles from a local database DAO and a remote news list into state flows for the UI.
 * On creation it fetches one news page on the IO dispatcher. Each article method starts its own
 * collector in viewModelScope that rewrites a flow whenever the DAO emits. Errors in any pipeline
 * become a short toast and are not rethrown. A repeated call adds another collector without
 * cancelling the earlier one, so both keep writing the same flow.
 */
package com.zaltabex.module_home.model

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.libbasecoreui.utils.TimeUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.zaltabex.module_home.db.AppDatabase
import com.zaltabex.module_home.db.LawArticleDao
import com.zaltabex.module_home.db.LawArticleEntity
import com.zaltabex.module_home.net.KeyService
import com.zaltabex.module_home.net.NewsDetailEntity
import com.zaltabex.module_home.utils.ArticleCollectEntity
import com.zaltabex.module_home.utils.KEY_ARTICLE_COLLECTION
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class HomeModel: BaseViewModel2() {

    val lawArticleDao: LawArticleDao = AppDatabase.getInstance().lawArticleDao()

    /**
     * Written by getLawArticleDataByType and by the collection branch of
     * getLatestLawArticleDataByType; stays null until one of them emits.
     */
    val lawArticleFlow = MutableStateFlow<List<LawArticleEntity>?>(null)

    val latestLawArticleFlow = MutableStateFlow<List<LawArticleEntity>?>(null)

    val newsArticleFlow : MutableStateFlow<List<NewsDetailEntity>> by lazy { MutableStateFlow<List<NewsDetailEntity>>(emptyList()) }

    init {
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            ToastUtils.showShort(throwable.message)
        }) {
            flow {
                // Requests page 1 with 20 items, stamped with the time the flow is collected; this
                // runs once per view model instance.
                emit(
                    KeyService.build().getNewsList(
                        1,20,"找法网","YOUR_API_KEY",System.currentTimeMillis()
                    )
                )
            }.onEach {
                // Only code 200 updates newsArticleFlow; any other code leaves the previous list,
                // initially empty.
                when(it.code){
                    200->{
                        newsArticleFlow.emit(it.data.data_list)
                    }
                }
            }.catch {
                ToastUtils.showShort(it.message)
            }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
        }
    }

    /**
     * 获取指定类型的法条数据，按发布时间倒序排列
     */
     fun getLawArticleDataByType(type:String) = lawArticleDao.loadDataByType(type).onEach {
         // A null DAO result sets the flow to null; an empty publish maps to the 1949 fallback, so
         // undated rows sort after all dated ones.
         lawArticleFlow.value = it?.sortedByDescending { item->
             TimeUtils.getLongTime(if (item.publish.isNullOrEmpty())"1949-01-01 00:00:00" else item.publish)
         }
     }.catch {
         ToastUtils.showShort(it.message)
     }.flowOn(Dispatchers.IO).launchIn(viewModelScope)

    /**
     * isTypeCollection 为 true 时按收藏顺序倒序取出收藏的法条，否则按发布时间取最新的 10 条法条
     */
     fun getLatestLawArticleDataByType(isTypeCollection:Boolean) = if(isTypeCollection){
         // The collection list is reread from MMKV on each database emission, so a collection
         // change shows only when the table emits again.
         lawArticleDao.loadAllData().onEach {
             if(it!=null) {
                 val collectionContentList =
                     MmkvUtils.getList(KEY_ARTICLE_COLLECTION, ArticleCollectEntity::class.java)
                 // Rows are matched to collected items by title and reversed, so the most recently
                 // collected comes first; a title with no row is left out.
                 lawArticleFlow.value = collectionContentList.mapNotNull { collected ->
                     it.firstOrNull { article -> article.title == collected.title }
                 }.reversed()
             }

         }.catch {
             ToastUtils.showShort(it.message)
         }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
     }else{
         lawArticleDao.loadAllData().onEach {
             // Example: 15 rows give the 10 newest; 4 rows give all 4, newest first.
             latestLawArticleFlow.value = it?.sortedByDescending { item->
                 TimeUtils.getLongTime(if (item.publish.isNullOrEmpty())"1949-01-01 00:00:00" else item.publish)
             }?.take(10)
         }.catch {
             ToastUtils.showShort(it.message)
         }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
     }

    suspend fun getLawArticleTypeList() : List<String>{
        var list: List<String> = ArrayList<String>()
        // list starts empty and is replaced inside the job; join makes the return wait for that
        // job to finish.
        val job = launch {
            list = lawArticleDao.loadTypeData()
        }
        job.join()
        return list
    }
}
