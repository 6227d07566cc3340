/*
 * Loads imported hospital rows into a staging table, then copies them into the live hospital and
 * department tables. For each staged hospital, one with no enabled or disabled record of the same
 * name is created after its district code, level and type text are parsed to numbers; any parse
 * failure skips that hospital and all its departments. Departments are added only when a standard
 * second-level department with the given name exists, and they take both the first- and
 * second-level ids from it. Department names are cleaned with the same regex in both branches, and
 * for an already existing hospital, names already present are skipped.
 */
package com.tormeria.hospital.server.service.impl;

import com.tormeria.hospital.common.model.HospitalDepartmentEntity;
import com.tormeria.hospital.common.model.HospitalImportDataEntity;
import com.tormeria.hospital.common.model.HospitalInfoEntity;
import com.tormeria.hospital.common.model.StandardSecondDepartmentEntity;
import com.tormeria.hospital.server.dao.HospitalDepartmentMapper;
import com.tormeria.hospital.server.dao.HospitalImportDataMapper;
import com.tormeria.hospital.server.dao.HospitalInfoMapper;
import com.tormeria.hospital.server.dao.StandardSecondDepartmentMapper;
import com.tormeria.hospital.server.pojo.DepartmentDivertInfo;
import com.tormeria.hospital.server.pojo.HospitalDivertInfo;
import com.tormeria.hospital.server.service.HospitalImportDataService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HospitalImportDataServiceImpl implements HospitalImportDataService {
    private final static Logger log = LoggerFactory.getLogger(HospitalImportDataServiceImpl.class);

    @Autowired
    private HospitalImportDataMapper hospitalImportDataMapper;

    @Autowired
    private HospitalInfoMapper hospitalInfoMapper;

    @Autowired
    private StandardSecondDepartmentMapper standardSecondDepartmentMapper;

    @Autowired
    private HospitalDepartmentMapper hospitalDepartmentMapper;

    @Override
    public List<HospitalImportDataEntity> importHospitalInfoData(List<HospitalImportDataEntity> list) {
        // The rows are batch-inserted into the staging table as given, and the method always
        // returns null rather than a list.
        hospitalImportDataMapper.batchInsert(list);

        return null;
    }


    @Override
    public void divertHospitalData() {
        //将hospital_import_data的数据按照集合形式查出来
       List<HospitalDivertInfo> list = hospitalImportDataMapper.getHospitalImportData();
       // Each HospitalDivertInfo groups one staged hospital with its department rows (getList).
       for(HospitalDivertInfo hospitalDivertInfo : list){
           //通过名称查询库里是否有该医院
           HospitalInfoEntity hospitalInfo = hospitalInfoMapper.getHospitalInfoByName(hospitalDivertInfo.getHospitalName(),"1,2");
           //判断医院是否存在
           if(hospitalInfo == null){
               // A normal branch, logged at error level.
               log.error("=====医院不存在,进入医院添加流程=====");
               String distCode = null;
               String level ;
               String type ;
               //判断传过来的数据
               try {
                   // The district code is read from between the "(" and the last character, which
                   // is taken to be ")": "Area(123)" gives i=4 and substring(5, 8) = "123". With
                   // no "(", i is -1 and the whole string minus its last character is parsed.
                   int i = hospitalDivertInfo.getDistCodeStr().indexOf("(");
                   distCode = hospitalDivertInfo.getDistCodeStr().substring(i+1,hospitalDivertInfo.getDistCodeStr().length()-1);
                   hospitalDivertInfo.setDistCode(Integer.valueOf(distCode));
                   // An unknown label translates to "", and Integer.valueOf("") throws
                   // NumberFormatException; a null label throws in the switch. Both are caught
                   // below.
                   level =  translateHospitalLevel(hospitalDivertInfo.getHospitalLevelStr());
                   hospitalDivertInfo.setHospitalLevel(Integer.valueOf(level));
                   type =  translateHospitalType(hospitalDivertInfo.getHosTypeStr());
                   hospitalDivertInfo.setHosType(Integer.valueOf(type));

               }catch (Exception e){
                   log.error("=====医院添加前,参数验证流程,数据有误,跳过=====");
                   // Skips the whole hospital, so none of its departments are imported either.
                   continue;
               }

                //如果不存在，添加该医院
                HospitalInfoEntity hospitalInfoEntity = new HospitalInfoEntity();
                //导入医院的信息
                hospitalInfoEntity.setName(hospitalDivertInfo.getHospitalName());
                // Stored back as a string; the integer round-trip only proves the text was
                // numeric.
                hospitalInfoEntity.setDistCode(String.valueOf(hospitalDivertInfo.getDistCode()));
                hospitalInfoEntity.setHospitalLevel(hospitalDivertInfo.getHospitalLevel());
                hospitalInfoEntity.setHosType(hospitalDivertInfo.getHosType());
                //经纬度信息
                hospitalInfoEntity.setLocation(hospitalDivertInfo.getLocation());
                //完成医院添加
                hospitalInfoMapper.insertSelective(hospitalInfoEntity);
                log.debug("=====添加医院不存在流程,添加医院=====");

                //添加新医院的科室
               for(DepartmentDivertInfo departmentDivertInfo : hospitalDivertInfo.getList()){
                   // 判断一下传过来的数据
                   if(departmentDivertInfo.getHospitalDepartmentName()==null  ||
                           departmentDivertInfo.getSecondDepName() == null ){
                       // For a new hospital, a row missing either name is skipped.
                       continue;
                   }
                   log.debug("=====医院不存在流程,添加医院科室=====");
                   //通过名称判断下科室是否存在
                   StandardSecondDepartmentEntity secondDepartment = standardSecondDepartmentMapper.
                           getSecondDepartmentByName(departmentDivertInfo.getSecondDepName(),"1,2");
                   //不存在科室引用为空不添加这个科室
                   if(secondDepartment == null){
                       // A department with no enabled or disabled standard second-level department
                       // of that name is not added.
                       continue;
                   }
                   //如果存在
                   HospitalDepartmentEntity departmentEntity =  new HospitalDepartmentEntity();

                   //接下来补充标准科室对应一级二级科室传入数据
                   departmentEntity.setStdFirstDepId(secondDepartment.getStdFirstDepId());
                   // The first-level id is taken from the matched second-level department, so the
                   // pair stays consistent.
                   departmentEntity.setStdSecondDepId(secondDepartment.getId());
                   //清洗传入的科室名称数据
                   departmentEntity.setName(departmentDivertInfo.getHospitalDepartmentName().
                           replaceAll("[^0-9a-zA-Z\u4e00-\u9fa5.，,。？“”]+",""));
                   // Relies on the hospital insert above having written its generated id back into
                   // hospitalInfoEntity.
                   departmentEntity.setHospitalId(hospitalInfoEntity.getId());
                   //开始添加科室信息
                   hospitalDepartmentMapper.insertSelective(departmentEntity);
               }
            // Moves on to the next hospital so the existing-hospital branch below does not run for
            // a new one.
            continue;
           }
            //如果存在 判断是否含有科室 没有把科室加上
            for(DepartmentDivertInfo departmentDivertInfo : hospitalDivertInfo.getList()){
                // Here only the department name is checked for null; a null second-level name goes
                // on to the standard lookup.
                if(departmentDivertInfo.getHospitalDepartmentName()==null){
                    continue;
                }
                //判断科室是否存在
                HospitalDepartmentEntity department = hospitalDepartmentMapper.getDepartmentByName(departmentDivertInfo.getHospitalDepartmentName().
                        replaceAll("[^0-9a-zA-Z\u4e00-\u9fa5.，,。？“”]+",""), hospitalInfo.getId(),"1,8");
                //如果存在不执行直接跳过
                if(department != null){
                    // For an existing hospital, only enabled (1) or pending (8) rows with the
                    // cleaned name count as present.
                    log.error("=====医院存在流程,添加医院科室,科室存在,跳过");
                    continue;
                }
                //判断标准二级科室是否存在
                StandardSecondDepartmentEntity secondDepartment = standardSecondDepartmentMapper.
                        getSecondDepartmentByName(departmentDivertInfo.getSecondDepName(),"1,2");
                //不存在则跳过
                if(secondDepartment == null){
                    // Same rule as for new hospitals: no matching standard second-level department
                    // means no department row.
                    continue;
                }
                //如果标准二级科室存在补充信息
                HospitalDepartmentEntity departmentEntity =  new HospitalDepartmentEntity();

                //接下来补充标准科室对应一级二级科室传入数据
                departmentEntity.setStdFirstDepId(secondDepartment.getStdFirstDepId());
                departmentEntity.setStdSecondDepId(secondDepartment.getId());
                //清洗传入的数据
                departmentEntity.setName(departmentDivertInfo.getHospitalDepartmentName().
                        replaceAll("[^0-9a-zA-Z\u4e00-\u9fa5.，,。？“”]+",""));
                // Uses the id of the hospital found by name, not a newly inserted one.
                departmentEntity.setHospitalId(hospitalInfo.getId());
                //开始添加科室信息
                log.debug("=====添加医院科室=====");
                hospitalDepartmentMapper.insertSelective(departmentEntity);
            }
       }
        // Marks the end of the run at error level.
        log.error("==========测试完毕==========");
    }

    /**
     * 翻译字符串等级到数字等级
     * @param levelStr
     * @return
     */
    public String translateHospitalLevel(String levelStr){
        String level = null;
        // Maps the level label to a code, for example "二级甲等" gives "221". Unknown labels give "",
        // and a null label throws NullPointerException from the switch.
        switch (levelStr){
            case "一级甲等":
                level = "211";
                break;
            case "一级乙等":
                level = "212";
                break;
            case "二级甲等":
                level = "221";
                break;
            case "二级乙等":
                level = "222";
                break;
            case "三级甲等":
                level = "231";
                break;
            case "三级乙等":
                level = "232";
                break;
            default:level = "";
        }
        return level;
    }

    /**
     * 字符串医院性质到数字代码
     * @param typeStr
     * @return
     */
    public String translateHospitalType(String typeStr){
        String type = null;
        // Maps the hospital type label to a code, for example "中医医院" gives "402". Unknown labels
        // give "", and a null label throws NullPointerException from the switch.
        switch (typeStr){
            case "综合医院":
                type = "401";
                break;
            case "美容医院":
                type = "403";
                break;
            case "中医医院":
                type = "402";
                break;
            case "专科医院":
                type = "404";
                break;
            default:type = "";
        }
        return type;
    }
}
